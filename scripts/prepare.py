#!/usr/bin/env python3
"""Prepares what Maven compiles and Robolectric reads; run by scripts/build.sh.

1. target/android/src: the files of src/main/java that left-out.tsv does not name, as links.
2. target/android/libraries.jar: the libraries of pom.xml's profile "android-libraries", resolved by
   scripts/resolve.py, merged into one jar (an AAR gives its classes.jar and libs/*.jar).
3. target/android/r: R.java of the app (com.priraro.lamarr) and of each AAR's package, made by
   Debian's aapt from target/android/res (src/main/res with the navigation graphs as xml, and the
   fonts of step 5) and the AARs' res/;
   target/android/resources.ap_ holds the linked resources, and target/android/test-resources
   tells Robolectric where they are.
4. target/android/r/com/priraro/lamarr/databinding: the view bindings of the layouts whose class
   src/main/java lacks (scripts/bindings.py).
5. target/android/res/font: each font that the code names (R.font.NAME, @font/NAME), a copy of the
   machine's DejaVu face that its name asks for (serif or sans, bold, italic, light).
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

import bindings
import resolve

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, "src/main/java")
GEN = os.path.join(ROOT, "target/android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
DEJAVU = "/usr/share/fonts/truetype/dejavu"
APP_PACKAGE = "com.priraro.lamarr"
ANDROID_ALL = "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
# declare-styleable name -> framework attributes that Debian's aapt doesn't know, put back into R.
DROPPED = {}


def left_out():
    """The paths (relative to the project root) named in left-out.tsv; '#' starts a comment."""
    out = set()
    with open(os.path.join(ROOT, "left-out.tsv"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].rstrip("\n")
            if line.strip():
                out.add(line.split("\t", 1)[0].strip())
    return out


def link_sources():
    skip = left_out()
    dest = os.path.join(GEN, "src")
    shutil.rmtree(dest, ignore_errors=True)
    count = 0
    for dirpath, _, names in os.walk(JAVA):
        for name in names:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, ROOT)
            if rel in skip or not name.endswith((".kt", ".java")):
                continue
            target = os.path.join(dest, os.path.relpath(path, JAVA))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(path, target)
            count += 1
    print(f"prepare: {count} files of src/main/java in the build, {len(skip)} left out")


def _made_ids(text):
    """Debian's aapt takes an id used before the file that makes it: each @id/ becomes @+id/."""
    return text.replace('="@id/', '="@+id/')


def app_resources():
    """src/main/res as Debian's aapt reads it, in target/android/res: aapt 1 knows no navigation
    folder, so the navigation graphs go to xml/ and references to @navigation/ become @xml/ (R gets
    R.navigation with the same ids). Returns the folder and the graphs' names."""
    src, res, graphs = os.path.join(ROOT, "src/main/res"), os.path.join(GEN, "res"), []
    shutil.rmtree(res, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for name in files:
            folder = os.path.relpath(dirpath, src)
            if folder == "navigation":
                folder = "xml"
                graphs.append(name.rsplit(".", 1)[0])
            os.makedirs(os.path.join(res, folder), exist_ok=True)
            path, target = os.path.join(dirpath, name), os.path.join(res, folder, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f, open(target, "w", encoding="utf-8") as out:
                    out.write(_made_ids(f.read().replace("@navigation/", "@xml/")))
            else:
                shutil.copyfile(path, target)
    return res, graphs


def make_fonts(res):
    """Copies a DejaVu face into res/font under each font name that the sources or resources use."""
    names = set()
    for top in (JAVA, os.path.join(ROOT, "src/main/res")):
        for dirpath, _, files in os.walk(top):
            for name in files:
                if name.endswith((".kt", ".java", ".xml")):
                    with open(os.path.join(dirpath, name), encoding="utf-8", errors="replace") as f:
                        names.update(re.findall(r"(?:\bR\.font\.|@font/)(\w+)", f.read()))
    folder = os.path.join(res, "font")
    os.makedirs(folder, exist_ok=True)
    for name in sorted(names):
        words = name.split("_")
        bold = "bold" in words
        italic = "italic" in words
        if "serif" in words or "clarendon" in words:
            face = "DejaVuSerif" + ("-BoldItalic" if bold and italic else "-Bold" if bold else
                                    "-Italic" if italic else "")
        else:
            face = "DejaVuSans" + ("-BoldOblique" if bold and italic else "-Bold" if bold else
                                   "-Oblique" if italic else "-ExtraLight" if "light" in words else "")
        shutil.copyfile(os.path.join(DEJAVU, face + ".ttf"), os.path.join(folder, name + ".ttf"))
    print(f"prepare: {len(names)} fonts in {os.path.relpath(folder, ROOT)}")


def merge_libraries():
    """Merges the libraries' classes into one jar; returns [(package, res folder, R.txt)] of the
    AARs."""
    files = resolve.resolve(list(resolve.roots_from_pom(os.path.join(ROOT, "pom.xml"))))
    libs, seen, services = [], set(), {}
    merged = os.path.join(GEN, "libraries.jar")
    res_root = os.path.join(GEN, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    with zipfile.ZipFile(merged + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for path in files:
            name = os.path.basename(path)[:-4]
            if path.endswith(".jar"):
                with zipfile.ZipFile(path) as jar:
                    _copy(jar, out, seen, services)
                continue
            with zipfile.ZipFile(path) as z:
                names = z.namelist()
                manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                for jar in [n for n in names if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]:
                    with zipfile.ZipFile(io.BytesIO(z.read(jar))) as inner:
                        _copy(inner, out, seen, services)
                res_dir = None
                if any(n.startswith("res/") and not n.endswith("/") for n in names):
                    res_dir = os.path.join(res_root, name, "res")
                    for n in names:
                        if n.startswith("res/") and not n.endswith("/"):
                            z.extract(n, os.path.join(res_root, name))
                symbols = z.read("R.txt").decode() if "R.txt" in names else ""
                libs.append((package, res_dir, symbols))
        _fit_for_aapt(res_root)
        for entry, text in services.items():
            out.writestr(entry, text)
    os.replace(merged + ".tmp", merged)
    print(f"prepare: {len(files)} libraries ({len(libs)} AARs) merged into {os.path.relpath(merged, ROOT)}")
    return libs


def _fit_for_aapt(res_root):
    """Rewrites what aapt2 made of the AARs' values in the older forms that Debian's aapt reads:
    <id> tags, <macro> (replaced by its value where it is used), and an attribute declared twice in
    one declare-styleable, a format given to a framework attribute, a fraction in <dimen>, an id used before it is made;
    folders for APIs after 29 are dropped, but for the layouts that their base folder lacks, and so
    are the framework attributes that API 29 lacks."""
    macros, files = {}, []
    for dirpath, dirs, names in os.walk(res_root):
        # Debian's framework is API 29: it lacks the attributes that folders for later APIs use.
        for d in [d for d in dirs if re.search(r"-v(\d+)$", d) and int(d.rsplit("-v", 1)[1]) > 29]:
            folder, base = os.path.join(dirpath, d), os.path.join(dirpath, d.rsplit("-v", 1)[0])
            # A layout that only such a folder holds (Glance's for API 33) stays there, so that its
            # library's R has it; the layouts that replace one of the base folder go.
            for n in os.listdir(folder):
                if not d.startswith("layout") or os.path.exists(os.path.join(base, n)):
                    os.remove(os.path.join(folder, n))
            if not os.listdir(folder):
                os.rmdir(folder)
                dirs.remove(d)
        files += [os.path.join(dirpath, n) for n in names if n.endswith(".xml")]
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump))

    def unknown(name):
        return name not in known

    texts = {}
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "/values" in path:
            text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
            text = re.sub(r"<id name=(\"[^\"]+\")>\s*</id>", r'<item type="id" name=\1/>', text)
            for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[name] = value.strip()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", lambda m: _fit_styleable(m, unknown), text,
                          flags=re.S)
            text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                          lambda m: "" if unknown(m.group(1)) else m.group(0), text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        else:
            text = _made_ids(text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), text)
        texts[path] = text
    for path, text in texts.items():
        if "@macro/" in text:
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def _fit_styleable(match, unknown):
    """One declare-styleable: an attribute declared twice is kept once, and the framework
    attributes that API 29 lacks are dropped here and noted in DROPPED, for R."""
    seen = set()
    name = re.match(r'<declare-styleable name="([^"]+)"', match.group(0)).group(1)

    def keep(m):
        attr = m.group(1)
        if attr in seen or (attr.startswith("android:") and unknown(attr[8:])):
            if attr not in seen:
                DROPPED.setdefault(name, set()).add(attr[8:])
            return ""
        seen.add(attr)
        return m.group(0)
    return re.sub(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)


def _copy(jar, out, seen, services):
    for info in jar.infolist():
        entry = info.filename
        if info.is_dir():
            continue
        if entry.startswith("META-INF/services/"):
            services[entry] = services.get(entry, b"") + jar.read(info) + b"\n"
            continue
        if entry == "META-INF/MANIFEST.MF" and "kotlinx/serialization/KSerializer.class" in jar.namelist():
            # The serialization compiler plugin reads the runtime's version from this manifest.
            entry = "META-INF/MANIFEST.MF"
        elif entry.startswith("META-INF/") and not entry.endswith((".kotlin_module", ".version")):
            continue
        if entry in seen:
            if not entry.endswith(".kotlin_module"):
                continue
            n = 2
            while f"{entry[:-14]}_{n}.kotlin_module" in seen:
                n += 1
            entry = f"{entry[:-14]}_{n}.kotlin_module"
        seen.add(entry)
        out.writestr(entry, jar.read(info))


def make_r(libs, app_res, graphs):
    r_dir = os.path.join(GEN, "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(GEN, "resources.ap_"),
           "--output-text-symbols", GEN]
    res = [app_res] + [d for _, d, _ in libs if d]
    for d in res:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    with open(os.path.join(GEN, "R.txt")) as f:
        lines = [line.split(None, 3) for line in f if line.strip()]
    app = {(kind, name): value.strip() for _, kind, name, value in lines}
    app.update({("navigation", name): app[("xml", name)] for name in graphs})
    # aapt writes each styleable's indexes right after its array.
    owner, members = None, {}
    for java_type, kind, name, _ in lines:
        if kind == "styleable":
            owner = name if java_type == "int[]" else owner
            if java_type == "int":
                members.setdefault(owner, []).append(name)
    _restore_framework_attrs(app, members)
    _write_r(r_dir, APP_PACKAGE, app)
    packages = {}
    for package, _, symbols in libs:
        if package != APP_PACKAGE:
            packages.setdefault(package, set()).update(
                tuple(line.split()[1:3]) for line in symbols.splitlines() if line.strip())
    for package, keys in packages.items():
        _write_r(r_dir, package, {k: app[k] for k in keys if k in app})
    props = os.path.join(GEN, "test-resources/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_resource_apk={os.path.join(GEN, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")
    print(f"prepare: R for {APP_PACKAGE} and {len(packages)} library packages")


def _restore_framework_attrs(app, members):
    """Puts the framework attributes that aapt could not see back into their styleables, with the
    ids that Robolectric's Android (API 35) gives them, so that the libraries' code finds its
    R.styleable indexes and reads those attributes at run time."""
    resolve.fetch(ANDROID_ALL)
    javap = subprocess.run(["javap", "-constants", "-cp", os.path.join(resolve.LOCAL, ANDROID_ALL), "android.R$attr"],
                           capture_output=True, text=True).stdout
    ids = {n: int(v) for n, v in re.findall(r"int (\w+) = (-?\d+);", javap)}
    for styleable, attrs in DROPPED.items():
        key = ("styleable", styleable)
        if key not in app:
            continue
        old = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", app[key])]
        names = {int(app[("styleable", n)]): n for n in members.get(styleable, [])}
        added = {ids[a]: f"{styleable}_android_{a}" for a in attrs if a in ids}
        new = sorted(old + list(added))
        app[key] = "{ " + ", ".join(f"0x{x:08x}" for x in new) + " }"
        for index, attr_id in enumerate(old):
            if index in names:
                app[("styleable", names[index])] = str(new.index(attr_id))
        for attr_id, name in added.items():
            app[("styleable", name)] = str(new.index(attr_id))


def _write_r(r_dir, package, entries):
    """R.java of a package: for a library its own symbols (from its R.txt), with the app's values."""
    by_type = {}
    for (kind, name), value in sorted(entries.items()):
        java_type = "int[]" if value.startswith("{") else "int"
        by_type.setdefault(kind, []).append(f"    public static final {java_type} {name} = {value};")
    folder = os.path.join(r_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind, lines in by_type.items():
            f.write(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")


def main():
    os.makedirs(GEN, exist_ok=True)
    link_sources()
    res, graphs = app_resources()
    make_fonts(res)
    make_r(merge_libraries(), res, graphs)
    count = bindings.make_bindings(os.path.join(ROOT, "src/main/res"), JAVA, os.path.join(GEN, "r"))
    print(f"prepare: {count} view binding classes made from src/main/res/layout")


if __name__ == "__main__":
    main()
