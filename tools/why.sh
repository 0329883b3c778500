#!/bin/bash
# Shows javac's errors for the given main source files (paths under src/main/java), compiled with every file the pom doesn't exclude.
root=$(pwd)
CP="$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=/dev/stdout 2>/dev/null | sed 's/\x1b\[[0-9;]*m//g' | tail -1):$root/target/aar-classes"
ex=$(if [ -n "$EXFILE" ]; then cat "$EXFILE"; else grep -oE "<exclude>[^<]+</exclude>" pom.xml | sed -E "s|</?exclude>||g"; fi)
want=$(for f in "$@"; do echo "${f#src/main/java/}"; done)
files=$( (cd src/main/java && find . -name '*.java' | sed 's|^\./||' | grep -vxFf <(echo "$ex" | grep -vxFf <(echo "$want")) ) | sed "s|^|src/main/java/|"; find stubs -name '*.java'; find target/generated-sources/r -name '*.java')
rm -rf /tmp/why.$$; mkdir -p /tmp/why.$$
javac -XDshould-stop.ifError=FLOW -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d /tmp/why.$$ -cp "$CP" $files 2>&1 | grep -A2 -E "^($(echo "$want" | sed 's|^|src/main/java/|' | paste -sd'|'))" | head -${N:-60}
rm -rf /tmp/why.$$
