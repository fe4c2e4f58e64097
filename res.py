# Build step run by Maven in generate-sources: puts the AARs' classes in target/classes and compiles
# src/main/res with their res through Debian's aapt into target/res.apk, pinning R.java's ids.
import glob, os, re, shutil, subprocess, zipfile

T = 'target/'
packages, res = [], [T + 'res']


def rewrite(path, rules):
    for f in glob.glob(path + '/**/*.xml', recursive=True):
        text = open(f, encoding='utf-8').read()
        for old, new in rules:
            text = re.sub(old, new, text)
        open(f, 'w', encoding='utf-8').write(text)


for aar in sorted(glob.glob(T + 'aar/*.aar')):
    lib = T + 'lib/' + os.path.basename(aar)[:-4]
    zipfile.ZipFile(aar).extractall(lib)
    zipfile.ZipFile(lib + '/classes.jar').extractall(T + 'classes')
    packages.append(re.search(r'package="([^"]+)"', open(lib + '/AndroidManifest.xml').read())[1])
    if os.path.isdir(lib + '/res'):
        rewrite(lib + '/res', [(r'<id name=', '<item type="id" name='),
                               (r'(<attr name="android:[^"]+") format="[^"]*"', r'\1'),
                               (r'<attr format="[^"]*" (name="android:)', r'<attr \1'), ('"@id/', '"@+id/')])
        res.append(lib + '/res')

# aapt knows no navigation type: the graph goes in as a transition, loaded by its id all the same
shutil.rmtree(T + 'res', True)
shutil.copytree('src/main/res', T + 'res')
os.rename(T + 'res/navigation', T + 'res/transition')
rewrite(T + 'res', [('@navigation/', '@transition/')])

defined = set()
for f in glob.glob(T + 'res/*/*'):
    kind, name = f.split('/')[-2].split('-')[0], os.path.basename(f).split('.')[0]
    if kind == 'values':
        for tag, name in re.findall(r'<(\w+(?:-array)?) name="([^"]+)"', open(f).read()):
            defined.add((tag.replace('string-array', 'array'), name.replace('.', '_')))
    else:
        defined.add((kind, name))
    if f.endswith('.xml'):
        defined |= {('id', i) for i in re.findall(r'@\+id/(\w+)', open(f).read())}
pins = ['<public type="attr" name="layout_behavior" id="0x7f010000"/>']
r = open('src/main/java/net/symevio/trackingapp/R.java').read()
for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', r, re.S):
    kind = 'transition' if kind == 'navigation' else kind
    for name, value in re.findall(r'int (\w+) = (\d+);', body):
        if (kind, name) in defined:
            public = name.replace('_', '.') if kind == 'style' else name
            pins.append(f'<public type="{kind}" name="{public}" id="{int(value):#x}"/>')
            if kind == 'id':
                pins.append(f'<item type="id" name="{name}"/>')
open(T + 'res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(pins) + '\n</resources>\n')

os.makedirs(T + 'gen', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', T + 'gen', '-F', T + 'res.apk',
                '--extra-packages', ':'.join(packages)] + [a for d in res for a in ('-S', d)], check=True)
os.remove(T + 'gen/net/symevio/trackingapp/R.java')
subprocess.run(['javac', '-nowarn', '-d', T + 'classes'] + glob.glob(T + 'gen/**/R.java', recursive=True), check=True)
