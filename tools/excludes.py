#!/usr/bin/env python3
"""Recomputes build-excludes.txt by a fixpoint: compile every first-commit source (less the pieces
A.N.java that are still to be merged into A.java), leave out each file that has an error, and repeat
until javac is green. Run `mvn -q generate-sources` first (it unpacks the AARs and writes R).
Usage: python3 tools/excludes.py   (writes build-excludes.txt; the first error of each file goes to
target/excludes-reasons.txt)"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = 'target/classes:' + open('target/cp.txt').read().strip()
sources = []
for root, _, files in os.walk('src/main/java'):
    sources += [os.path.relpath(os.path.join(root, f), 'src/main/java') for f in files if f.endswith('.java')]
extra = [os.path.join(r, f) for base in ('stubs', 'target/generated-sources/r')
         for r, _, fs in os.walk(base) for f in fs if f.endswith('.java')]
excluded = {s for s in sources if re.search(r'\.\d+\.java$', s)}
reasons = {s: 'a piece still to be merged into its class' for s in excluded}
while True:
    files = ['src/main/java/' + s for s in sorted(sources) if s not in excluded]
    with open('target/excludes-args', 'w') as f:
        f.write('\n'.join(files + extra))
    r = subprocess.run(['javac', '-J-Xmx4g', '-d', 'target/excludes-out', '-cp', cp, '-Xmaxerrs', '1000000',
                        '-nowarn', '-encoding', 'UTF-8', '-implicit:none', '-XDshould-stop.ifError=FLOW', '-sourcepath', '',
                        '@target/excludes-args'], capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r'^src/main/java/(\S+\.java):\d+: error: (.*)$', r.stderr, re.M):
        bad.setdefault(m.group(1), m.group(2))
    print(f'{len(files)} files, {len(bad)} with errors', flush=True)
    if r.returncode != 0 and not bad:
        sys.exit(r.stderr[-4000:])
    if not bad:
        break
    excluded |= bad.keys()
    reasons.update(bad)
with open('build-excludes.txt', 'w') as f:
    f.write(''.join(s + '\n' for s in sorted(excluded)))
with open('target/excludes-reasons.txt', 'w') as f:
    f.write(''.join(f'{s}\t{reasons[s]}\n' for s in sorted(excluded)))
