#!/usr/bin/env python3
"""Resolves the libraries that pom.xml lists in its profile "android-libraries", with their
dependencies, from Maven's default repository into the local repository (~/.m2/repository).

Maven itself can't resolve them: Android and multiplatform libraries publish their real variants in
Gradle module metadata (.module files), and their POMs name AARs as jars. This reads the .module
file where there is one (the Android variant, else the JVM one) and the POM elsewhere, takes the
highest version asked for of each module, and prints the files, one a line.
"""
import concurrent.futures
import json
import os
import re
import sys
import threading
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
LOCAL = os.path.expanduser("~/.m2/repository")
# Provided by pom.xml itself, at the compiler's version.
PROVIDED = re.compile(r"org\.jetbrains\.kotlin:kotlin-(stdlib.*|reflect)$")
NS = "{http://maven.apache.org/POM/4.0.0}"
# Roots whose pom.xml entry excludes every dependency (*:*): their own files only.
LEAVES = set()


def fetch(path):
    """The bytes at path in the repository, cached in the local repository; None if missing."""
    local = os.path.join(LOCAL, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read()
    if os.path.exists(local + ".missing"):
        return None
    try:
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=120) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code == 404:
            os.makedirs(os.path.dirname(local), exist_ok=True)
            open(local + ".missing", "w").close()
            return None
        raise
    os.makedirs(os.path.dirname(local), exist_ok=True)
    part = f"{local}.{os.getpid()}.{threading.get_ident()}.part"
    with open(part, "wb") as f:
        f.write(data)
    os.replace(part, local)
    return data


def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": 0, "a": 0, "beta": 1, "b": 1, "rc": 2, "cr": 2, "m": 0}.get(re.sub(r"\d+", "", q), 1)
            num = int(re.sub(r"\D", "", q) or 0)
            key.append((0 if rank < 2 else 1, rank, f"{num:09d}"))
    return key + [(1, 0, "")]


def plain(v):
    """A version or a range such as [1.2.0] or [1.0,2.0): the version to take."""
    v = (v or "").strip()
    m = re.match(r"^[\[(]\s*([^,\])]*)", v)
    return m.group(1).strip() if m else v


class Pom:
    def __init__(self, g, a, v):
        data = fetch(base(g, a, v) + ".pom")
        if data is None:
            raise LookupError(f"no POM for {g}:{a}:{v}")
        self.root = ET.fromstring(re.sub(rb"xmlns=\"[^\"]+\"", b"", data, count=1))
        self.props = {"project.groupId": g, "project.version": v, "project.artifactId": a}
        self.managed = {}
        parent = self.root.find("parent")
        if parent is not None:
            p = Pom(parent.findtext("groupId"), parent.findtext("artifactId"), parent.findtext("version"))
            self.props.update(p.props)
            self.managed.update(p.managed)
            self.props["project.parent.version"] = parent.findtext("version")
        self.props.update({"project.groupId": g, "project.version": v, "project.artifactId": a,
                           "pom.version": v, "version": v})
        for e in self.root.find("properties") or []:
            self.props[e.tag] = (e.text or "").strip()
        for d in self.root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(d.findtext(t)) for t in ("groupId", "artifactId", "version"))
            if d.findtext("scope") == "import":
                try:
                    self.managed.update(Pom(dg, da, plain(dv)).managed)
                except LookupError:
                    pass
            else:
                self.managed[(dg, da)] = dv
        self.packaging = self.sub(self.root.findtext("packaging") or "jar")

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s

    def deps(self):
        out = []
        for d in self.root.findall("dependencies/dependency"):
            if d.findtext("scope") in ("test", "provided", "system", "import") or d.findtext("optional") == "true":
                continue
            g, a = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId"))
            v = self.sub(d.findtext("version")) or self.managed.get((g, a))
            if v and d.findtext("classifier") is None:
                out.append((g, a, plain(self.sub(v))))
        return out


def pick_variant(module, skip=()):
    best, score = None, -1
    for var in module.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.category", "library") != "library" or var.get("name") in skip:
            continue
        usage = at.get("org.gradle.usage", "")
        if "runtime" not in usage and "api" not in usage:
            continue
        platform = at.get("org.jetbrains.kotlin.platform.type")
        if platform not in (None, "androidJvm", "jvm"):
            continue
        if at.get("org.gradle.jvm.environment") == "standard-jvm" and platform is None and "-android" in var.get("name", ""):
            continue
        s = {"androidJvm": 4, "jvm": 2, None: 1}[platform] * 2 + ("runtime" in usage)
        if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            s -= 10
        if s > score:
            best, score = var, s
    return best


def describe(g, a, v):
    """(files, dependencies, constraints) of one module version."""
    data = fetch(base(g, a, v) + ".module")
    if data is not None:
        module = json.loads(data)
        var, skip = pick_variant(module), set()
        # A variant published elsewhere whose target is not served (Apollo 4.3's runtime names an
        # Android artifact that Maven Central lacks): take the next best variant instead.
        while var is not None and var.get("available-at"):
            at = var["available-at"]
            try:
                return describe(at["group"], at["module"], at["version"])
            except LookupError:
                skip.add(var.get("name"))
                var = pick_variant(module, skip)
        if var is not None:
            deps, cons = [], []
            for d in var.get("dependencies", []):
                if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                    continue
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if vv:
                    deps.append((d["group"], d["module"], plain(vv)))
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if vv:
                    cons.append((d["group"], d["module"], plain(vv)))
            folder = f"{g.replace('.', '/')}/{a}/{v}/"
            files = [folder + f["url"] for f in var.get("files", []) if f["url"].endswith((".jar", ".aar"))]
            return files, deps, cons
    pom = Pom(g, a, v)
    ext = ".aar" if pom.packaging == "aar" else ".jar"
    files = [base(g, a, v) + ext]
    if pom.packaging not in ("aar", "jar", "bundle"):
        files = [base(g, a, v) + e for e in (".aar", ".jar")]
    return files, pom.deps(), []


def served(g, a, v):
    """v where the repository has it, else the nearest version it serves: the lowest above v,
    or failing that the highest."""
    if fetch(base(g, a, v) + ".pom") is not None:
        return v
    meta = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    versions = re.findall(rb"<version>([^<]+)</version>", meta or b"")
    versions = sorted({x.decode() for x in versions}, key=vkey)
    stable = [x for x in versions if not re.search(r"(?i)alpha|beta|rc|dev", x)] or versions
    above = [x for x in stable if vkey(x) >= vkey(v)]
    if not stable:
        print(f"resolve: {g}:{a} is not served, left out", file=sys.stderr)
        return None
    pick = above[0] if above else stable[-1]
    print(f"resolve: {g}:{a}:{v} is not served, taking {pick}", file=sys.stderr)
    return pick


def resolve(roots):
    chosen = {}      # (g, a) -> version
    constraints = {}
    info = {}
    pending = list(roots)
    while pending:
        batch = []
        for g, a, v in pending:
            if PROVIDED.match(f"{g}:{a}"):
                continue
            v = max([v] + ([constraints[(g, a)]] if (g, a) in constraints else []), key=vkey)
            if (g, a) not in chosen or vkey(v) > vkey(chosen[(g, a)]):
                chosen[(g, a)] = v
                batch.append((g, a, v))
        pending = []
        with concurrent.futures.ThreadPoolExecutor(16) as pool:
            results = pool.map(lambda k: (k, served(*k)), batch)
            found = [(g, a, v, s) for (g, a, v), s in results if s]
            for (g, a, v, s), (files, deps, cons) in zip(found, pool.map(lambda k: describe(*k[:2], k[3]), found)):
                if chosen.get((g, a)) != v:
                    continue
                info[(g, a)] = files
                if (g, a) in LEAVES:
                    continue
                pending += deps
                for cg, ca, cv in cons:
                    if (cg, ca) not in constraints or vkey(cv) > vkey(constraints[(cg, ca)]):
                        constraints[(cg, ca)] = cv
                        if (cg, ca) in chosen and vkey(cv) > vkey(chosen[(cg, ca)]):
                            pending.append((cg, ca, cv))
    out = []
    for key in sorted(info):
        for path in info[key]:
            if fetch(path) is not None:
                out.append(os.path.join(LOCAL, path))
                break
            if path.endswith(".jar") and fetch(path[:-4] + ".aar") is not None:
                out.append(os.path.join(LOCAL, path[:-4] + ".aar"))
                break
    return out


def roots_from_pom(pom_path):
    root = ET.parse(pom_path).getroot()
    props = {e.tag.replace(NS, ""): e.text for e in root.find(f"{NS}properties")}
    for prof in root.findall(f"{NS}profiles/{NS}profile"):
        if prof.findtext(f"{NS}id") != "android-libraries":
            continue
        for d in prof.findall(f"{NS}dependencies/{NS}dependency"):
            vals = [re.sub(r"\$\{([^}]+)\}", lambda m: props[m.group(1)], d.findtext(f"{NS}{t}"))
                    for t in ("groupId", "artifactId", "version")]
            if d.findtext(f"{NS}exclusions/{NS}exclusion/{NS}artifactId") == "*":
                LEAVES.add((vals[0], vals[1]))
            yield tuple(vals)


if __name__ == "__main__":
    for path in resolve(list(roots_from_pom(sys.argv[1]))):
        print(path)
