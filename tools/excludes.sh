#!/bin/bash
# Fixpoint: exclude every main source file that fails javac, until the rest compiles. Rewrites the pom's exclude list.
# Usage: tools/excludes.sh, run from the repo root after `mvn generate-sources` (target/classes holds AAR classes, target/generated-sources/r holds R).
set -e
root=$(pwd)
[ -f /tmp/cp.$$ ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=/tmp/cp.$$ >/dev/null
CP="$(cat /tmp/cp.$$):$root/target/aar-classes"
mkdir -p target/aar-classes
# AAR classes (unpacked by android-res.sh into target/classes): copy once
if [ ! -f target/aar-classes/.done ]; then
  for d in target/aar/*/; do [ -f "$d/classes.jar" ] && (cd target/aar-classes && jar xf "$root/$d/classes.jar"); done
  touch target/aar-classes/.done
fi
ex=/tmp/ex.$$; : > $ex
# PIN="a/B.java c/D.java" (paths under src/main/java): measure what would compile if those files did: they are
# never excluded and their own errors are ignored; the excluded list goes to target/pinned-excludes.txt, the pom stays.
pinre='^$'
[ -n "$PIN" ] && pinre="^($(echo $PIN | tr ' ' '|'))\$"
# always excluded: the A.2.java pieces and anything listed in .ci/keep-out (optional)
(cd src/main/java && find . -name '*.2.java' | sed 's|^\./||') >> $ex
while :; do
  files=$( (cd src/main/java && find . -name '*.java' | sed 's|^\./||' | grep -vxFf $ex | sed "s|^|src/main/java/|"); find stubs -name '*.java' 2>/dev/null; find target/generated-sources/r -name '*.java')
  rm -rf /tmp/exout.$$; mkdir -p /tmp/exout.$$
  out=$(javac -XDshould-stop.ifError=FLOW -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d /tmp/exout.$$ -cp "$CP" $files 2>&1 || true)
  bad=$(echo "$out" | grep -oE '^(src/main/java|/tmp/standin[^/]*)/[^:]+\.java:[0-9]+: error' | sed -E 's|^src/main/java/||; s|:[0-9]+: error||' | sort -u | grep -vE "$pinre" || true)
  stubbad=$(echo "$out" | grep -E '^(stubs|target)/[^:]+\.java:[0-9]+: error' | head -5)
  if [ -n "$stubbad" ]; then echo "errors outside src/main/java:"; echo "$out" | grep -A3 -E '^(stubs|target)/' | head -40; exit 1; fi
  [ -z "$bad" ] && break
  r=$((${r:-0}+1)); echo "$out" > target/round-$r.txt; echo "excluding $(echo "$bad" | wc -l) more" >&2
  echo "$bad" >> $ex
done
n=$(sort -u $ex | wc -l); echo "excluded: $n" >&2
if [ -n "$PIN" ]; then sort -u $ex > target/pinned-excludes.txt; rm -f $ex; exit 0; fi
# write the pom
python3 - "$ex" <<'PY'
import sys,re,collections
ex=sorted(set(l.strip() for l in open(sys.argv[1]) if l.strip()))
g=collections.OrderedDict()
for p in ex: g.setdefault(p.rsplit('/',1)[0],[]).append(p)
lines=[]
for pkg,ps in g.items():
    lines.append('            <!-- %s -->' % pkg.replace('/','.'))
    for p in ps: lines.append('            <exclude>%s</exclude>' % p)
pom=open('pom.xml').read()
pom=re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1)+'\n'.join(lines)+m.group(2), pom, flags=re.S)
open('pom.xml','w').write(pom)
PY
rm -f /tmp/cp.$$ $ex; rm -rf /tmp/exout.$$
