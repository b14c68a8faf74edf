#!/usr/bin/env python3
"""Copies every unpacked AAR's res/ into a folder aapt v1 can read and runs aapt.

aapt v1 knows neither <macro> nor the <id> tag of newer library values, and refuses an attribute
named twice in one declare-styleable: those are rewritten here. Usage: res.py AARS_DIR OUT_DIR APP_DIR
"""
import os, re, shutil, subprocess, sys

aars, out, app = sys.argv[1:4]
# framework attributes newer than Debian's framework-res.apk (API 29)
NEWER = ["lStar"]
libres = os.path.join(out, "libres")
shutil.rmtree(libres, ignore_errors=True)
dirs, pkgs = [], []
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    res = os.path.join(d, "res")
    man = open(os.path.join(d, "AndroidManifest.xml")).read() if os.path.exists(os.path.join(d, "AndroidManifest.xml")) else ""
    m = re.search(r'\spackage="([^"]+)"', man)
    if m and os.path.getsize(os.path.join(d, "R.txt")) if os.path.exists(os.path.join(d, "R.txt")) else False:
        if m.group(1) not in pkgs:
            pkgs.append(m.group(1))
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dest = os.path.join(libres, name)
    shutil.copytree(res, dest, ignore=lambda src, names: [n for n in names if src == res and
                    any(q.startswith("v") and q[1:].isdigit() and int(q[1:]) > 29 for q in n.split("-"))])
    dirs.append(dest)
macros, ids = {}, set()
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith(".xml"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)].strip(), text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            for a in NEWER:
                text = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, "", text)
                text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, "", text)
                text = re.sub(r'\s+android:%s="[^"]*"' % a, "", text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            def dedupe(m):
                seen, lines = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if a and a.group(1) in seen:
                        continue
                    if a:
                        seen.add(a.group(1))
                    lines.append(line)
                return "\n".join(lines)
            text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
            open(p, "w", encoding="utf-8").write(text)
extra = os.path.join(libres, "zz-ids", "values")
os.makedirs(extra)
with open(os.path.join(extra, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
dirs.append(os.path.dirname(extra))
gen = os.path.join(out, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(app, "AndroidManifest.xml"), "-S", os.path.join(app, "res")]
for d in dirs:
    cmd += ["-S", d]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "--extra-packages", ":".join(pkgs), "-F", os.path.join(out, "resources.ap_")]
rc = subprocess.call(cmd)
# Library code reads R.styleable.X_android_<attr> for the attributes dropped above: give each the
# index of the library's own attribute of that name, which the same styleable holds.
for root, _, files in os.walk(gen):
    for f in files:
        p = os.path.join(root, f)
        text = open(p, encoding="utf-8").read()
        for a in NEWER:
            for s, v in set(re.findall(r"public static final int (\w+)_%s = (\d+);" % a, text)):
                if "%s_android_%s = " % (s, a) not in text:
                    text = text.replace("public static final int %s_%s = " % (s, a),
                                        "public static final int %s_android_%s = %s;\n        public static final int %s_%s = " % (s, a, v, s, a), 1)
        open(p, "w", encoding="utf-8").write(text)
sys.exit(rc)
