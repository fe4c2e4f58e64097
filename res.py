# Run by Maven: the AARs' classes; the res through Debian's aapt, with R.java's ids.
import glob, os, re, shutil, zipfile
from subprocess import check_call

T = 'target/'
shutil.rmtree(T + 'res', True)
shutil.copytree('src/main/res', T + 'res')
os.rename(T + 'res/navigation', T + 'res/transition')  # aapt v1 knows no navigation type
packages, res, rules = [], [T + 'res'], {T + 'res': [('@navigation/', '@transition/')]}
for aar in glob.glob(T + 'aar/*.aar'):
    lib = T + 'lib/' + os.path.basename(aar)
    zipfile.ZipFile(aar).extractall(lib)
    zipfile.ZipFile(lib + '/classes.jar').extractall(T + 'classes')
    packages += re.findall(r'package="([^"]+)"', open(lib + '/AndroidManifest.xml').read())
    res += [lib + '/res'] if os.path.isdir(lib + '/res') else []
    rules[lib + '/res'] = [('<id name=', '<item type="id" name='), ('"@id/', '"@+id/'),  # aapt2's res, for aapt v1
                           (r'(<attr name="android:[^"]+") format="[^"]*"', r'\1'), (r'<attr format="[^"]*" (name="android:)', r'<attr \1')]
defined = set()
for d in res:
    for f in glob.glob(d + '/**/*.xml', recursive=True):
        text = open(f).read()
        for old, new in rules[d]:
            text = re.sub(old, new, text)
        open(f, 'w').write(text)
for f in glob.glob(T + 'res/*/*.*'):
    kind, text = f.split('/')[-2].split('-')[0], open(f, errors='ignore').read()
    defined |= {('id', i) for i in re.findall(r'@\+id/(\w+)', text)}
    defined |= {(t.replace('string-', ''), n.replace('.', '_')) for t, n in re.findall(r'<([\w-]+) name="([^"]+)"', text)} \
        if kind == 'values' else {(kind, os.path.basename(f).split('.')[0])}
pins = '<public type="attr" name="layout_behavior" id="0x7f010000"/>'  # aapt wants attr first
for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open('src/main/java/net/symevio/trackingapp/R.java').read(), re.S):
    kind = kind.replace('navigation', 'transition')
    for name, value in re.findall(r'int (\w+) = (\d+);', body):
        if (kind, name) in defined:
            pins += f'<public type="{kind}" name="{name.replace("_", ".") if kind == "style" else name}" id="{int(value):#x}"/>'
            pins += f'<item type="id" name="{name}"/>' if kind == 'id' else ''
open(T + 'res/values/public.xml', 'w').write(f'<resources>{pins}</resources>')
os.makedirs(T + 'gen', exist_ok=True)
check_call(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-I',
                '/usr/share/android-framework-res/framework-res.apk', '-J', T + 'gen', '-F', T + 'res.apk',
                '--extra-packages', ':'.join(packages)] + [a for d in res for a in ('-S', d)])
os.remove(T + 'gen/net/symevio/trackingapp/R.java')  # the committed R.java is the app's R
check_call(['javac', '-nowarn', '-d', T + 'classes'] + glob.glob(T + 'gen/**/R.java', recursive=True))
