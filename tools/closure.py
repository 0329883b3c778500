# Lists the round-1 error files (target/round-1.txt) reachable from the given files through referenced class names
# among excluded files (target/pinned-excludes.txt).
import sys,re,os,collections
root='src/main/java/'
ex=set(l.strip() for l in open('target/pinned-excludes.txt'))
errs=collections.Counter(re.findall(r'^src/main/java/(\S+?\.java):\d+: error', open('target/round-1.txt').read(), re.M))
byname=collections.defaultdict(list)
for p in ex: byname[os.path.basename(p)[:-5]].append(p)
seen=set(); todo=[a for a in sys.argv[1:]]
while todo:
    f=todo.pop()
    if f in seen: continue
    seen.add(f)
    src=open(root+f,errors='ignore').read()
    src=re.sub(r'//[^\n]*|/\*.*?\*/','',src,flags=re.S)
    pkg=os.path.dirname(f)
    imports=set(re.findall(r'^import\s+([\w.]+)\s*;',src,re.M))
    for n in set(re.findall(r'\b([A-Z]\w+)\b',src)):
        for p in byname.get(n,[]):
            cand=p[:-5].replace('/','.')
            if os.path.dirname(p)==pkg or cand in imports or any(i.endswith('.'+n) and i.replace('.','/')+'.java'==p for i in imports):
                todo.append(p)
for f in sorted(seen, key=lambda x:-errs[x]):
    if errs[f]: print(errs[f], f)
print(len(seen),'files in closure', file=sys.stderr)
