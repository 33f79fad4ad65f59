"""Unpacks the AARs onto the class paths and links the resources with Debian's aapt.

Run by Maven in generate-sources: python3 build/prepare.py <basedir> <framework-res.apk>.
Makes target/generated-sources/r (R classes of the app and of every AAR package) and
target/resources.ap_ (the resource APK that Robolectric loads). aapt v1 links no recent AndroidX set
unchanged, so each AAR's res is copied and mended first (see BUILD-NOTES)."""
import glob, os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
unpacked = os.path.join(target, "aar-unpacked")
rank = {"material": 0, "dotsindicator": 0, "lottie": 0, "shimmer": 0, "glide": 0, "appcompat": 1,
        "constraintlayout": 1, "activity": 2, "fragment": 2, "recyclerview": 2, "viewpager2": 2,
        "coordinatorlayout": 2, "core": 9}


def unpack(kind, classes_dir):
    names = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(unpacked, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as j:
                        j.extractall(classes_dir, [n for n in j.namelist() if n.endswith(".kotlin_module") or not n.startswith("META-INF/")])
        names.append(name)
    return names


def mend_values(text, ids):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]*")', r"\1 \2", text)
    text = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]*)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # One attr twice in one styleable is refused: keep the first.
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]*)"', line)
            if a and line.strip().endswith("/>"):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def copy_res(name):
    src = os.path.join(unpacked, name, "res")
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(target, "aar-res", name)
    if os.path.isdir(dst):
        return dst
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        v = re.search(r"-v(\d+)$", d)
        if v and int(v.group(1)) >= 30:
            shutil.rmtree(os.path.join(dst, d))
    macros = {}
    for f in glob.glob(os.path.join(dst, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    ids = []
    rtxt = os.path.join(unpacked, name, "R.txt")
    if os.path.exists(rtxt):
        ids = sorted({l.split()[2] for l in open(rtxt) if l.split()[1:2] == ["id"]})
    for f in glob.glob(os.path.join(dst, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = mend_values(new, ids)
        if name == "androidx.core.core":
            new = new.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    declared = set()
    for f in glob.glob(os.path.join(dst, "values*", "*.xml")):
        for tag in re.findall(r'<item [^>]*type="id"[^>]*>', open(f, encoding="utf-8").read()):
            declared.add(re.search(r'name="([^"]*)"', tag).group(1))
    ids = [i for i in ids if i not in declared]
    if ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "aar_ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in ids) + "</resources>\n")
    return dst


def package_of(name):
    manifest = os.path.join(unpacked, name, "AndroidManifest.xml")
    m = re.search(r'package="([^"]*)"', open(manifest, encoding="utf-8").read()) if os.path.exists(manifest) else None
    return m.group(1) if m else None


main = unpack("main", os.path.join(target, "classes"))
test = [n for n in unpack("test", os.path.join(target, "test-classes")) if n not in main]
ordered = sorted(main, key=lambda n: (min([r for k, r in rank.items() if n.endswith("." + k)] or [5]), n))
res = [r for r in (copy_res(n) for n in ordered) if r]
packages = sorted({p for p in (package_of(n) for n in ordered) if p and p != "com.xmassanta.livewallpaper.santaclaus"})
gen = os.path.join(target, "generated-sources", "r")
out = gen + ".new"
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(base, "src", "main", "res")]
for r in res:
    cmd += ["-S", r]
cmd += ["-I", framework, "-J", out, "--extra-packages", ":".join(packages),
        "-F", os.path.join(target, "resources.ap_")]
if subprocess.call(cmd) != 0:
    if sys.argv[3:] == ["lenient"] and os.path.isdir(gen):
        print("AAPT FAILED: keeping the R classes of the last good link")
        sys.exit(0)
    sys.exit("aapt failed")
shutil.rmtree(gen, ignore_errors=True)
os.rename(out, gen)
for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    text = open(r_java, encoding="utf-8").read()
    new = re.sub(r"(public static (final )?int )ColorStateListItem_lStar( ?= ?\w+;)",
                 r"\1ColorStateListItem_lStar\3 \1ColorStateListItem_android_lStar\3", text)
    if new != text:
        open(r_java, "w", encoding="utf-8").write(new)
