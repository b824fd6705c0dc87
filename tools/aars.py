#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs Maven copied into target/aars, puts their classes
on the class path (target/classes, test AARs into target/test-classes), rewrites old android.support
names in library bytecode to AndroidX (a small Jetifier), makes library resources readable by Debian's
aapt 10, then runs aapt once to make R for the app and every library package, and the resources apk
Robolectric reads. Usage: aars.py <target dir> <framework-res.apk>"""
import os, re, struct, subprocess, sys, zipfile, glob, shutil

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
SUPPORT = [  # old name -> AndroidX name (prefix match, longest first)
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/NestedScrollingChild2", "androidx/core/view/NestedScrollingChild2"),
    ("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
    ("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
    ("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/widget/ListViewCompat", "androidx/core/widget/ListViewCompat"),
    ("android/support/v4/widget/", "androidx/core/widget/"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/app/", "androidx/core/app/"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CollapsingToolbarLayout", "com/google/android/material/appbar/CollapsingToolbarLayout"),
]
JETIFY = re.compile(rb"android/support/")


def map_name(s):
    for old, new in SUPPORT:
        s = s.replace(old, new)
    return s


def jetify(data):
    """Rewrites the UTF8 entries of a class file's constant pool."""
    if JETIFY.search(data) is None:
        return data
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].decode("utf-8", "surrogateescape")
            b = map_name(s).encode("utf-8", "surrogateescape")
            out += bytes([1]) + struct.pack(">H", len(b)) + b
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def extract_jar(jar_bytes, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for name in z.namelist():
            if not name.endswith(".class") or name.startswith("META-INF/") or name.startswith("com/alipay/sdk/app/PayTask"):
                continue
            data = z.read(name)
            if not (name.startswith("androidx/") or name.startswith("android/")):
                data = jetify(data)
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def unpack(aar, classes_dir, res_root):
    stem = os.path.splitext(os.path.basename(aar))[0]
    package = None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "classes.jar" in names:
            extract_jar(z.read("classes.jar"), classes_dir)
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                extract_jar(z.read(n), classes_dir)
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res and res_root:
            dest = os.path.join(res_root, stem)
            for n in res:
                z.extract(n, dest)
            for v in glob.glob(os.path.join(dest, "res", "values*", "*.xml")):
                fix_values(v)
            return package, os.path.join(dest, "res")
    return package, None


def main():
    os.makedirs(os.path.join(target, "tmp"), exist_ok=True)
    stamp = os.path.join(target, "aars", ".unpacked")
    res_root = os.path.join(target, "aar-res")
    packages, res_dirs = [], []
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar"))):
        if fresh:
            package, res = unpack(aar, os.path.join(target, "classes"), res_root)
        else:
            with zipfile.ZipFile(aar) as z:
                package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace")).group(1)
            res = os.path.join(res_root, os.path.splitext(os.path.basename(aar))[0], "res")
            res = res if os.path.isdir(res) else None
        packages.append(package)
        if res:
            res_dirs.append(res)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar"))):
        if fresh:
            unpack(aar, os.path.join(target, "test-classes"), None)
    open(stamp, "w").close()

    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework]
    app_res = os.path.join(base, "src", "main", "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    pk = [p for p in dict.fromkeys(packages) if p != "com.pelleza.huabanapp"]
    cmd += ["--extra-packages", ":".join(pk), "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()
