#!/usr/bin/env python3
"""Flattens the dependency graph of tools/roots.txt into one <dependency> list for android-libs/pom.xml.

Gradle-published POMs can't be resolved transitively by Maven (AAR deps typed as jar, exact [x,x] pins,
KMP roots), so this walks the POMs itself: highest requested version wins, families are aligned to one
version, a missing version is bumped to the next one the registry has, KMP roots are replaced by their
-android/-jvm artifact. Every entry gets its real type and <exclusions>*:*</exclusions>.
Usage: python3 tools/resolve_aars.py tools/roots.txt > target/deps.xml   (run by hand; the build never runs it)
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser("~/.m2/repository")
FAMILIES = [r"androidx\.lifecycle:.*", r"androidx\.compose\.ui:.*", r"androidx\.compose\.foundation:.*",
            r"androidx\.compose\.runtime:(?!runtime-livedata).*", r"androidx\.compose\.animation:.*", r"androidx\.navigation:.*",
            r"androidx\.paging:.*", r"androidx\.activity:.*", r"androidx\.fragment:.*", r"androidx\.savedstate:.*",
            r"androidx\.appcompat:.*", r"androidx\.emoji2:.*", r"androidx\.room:.*", r"androidx\.media3:.*",
            r"androidx\.datastore:.*", r"org\.jetbrains\.kotlinx:kotlinx-coroutines-.*",
            r"org\.jetbrains\.kotlinx:kotlinx-serialization-.*", r"io\.ktor:.*", r"io\.insert-koin:.*",
            r"org\.jetbrains\.kotlin:kotlin-stdlib.*", r"com\.squareup\.okhttp3:.*", r"androidx\.compose\.material:material(-ripple)?(-android)?$"]
PINNED = {"org.jetbrains.kotlin:kotlin-stdlib": "2.2.21"}
SKIP = re.compile(r"^(org\.jetbrains\.compose\..*|org\.jetbrains\.androidx\..*|junit:junit|org\.hamcrest:.*|org\.robolectric:.*|com\.google\.android:android|org\.jetbrains\.kotlin:kotlin-(reflect|test.*))$")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        m = re.match(r"(\d+)(.*)", p)
        out.append((int(m.group(1)), m.group(2) == "" and 1 or 0, m.group(2)) if m else (-1, 0, p))
    return out


def pom_file(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Downloads the POMs that are not in the local repository; returns the set that failed."""
    todo = [c for c in coords if not os.path.exists(pom_file(*c))]

    def get(c):
        g, a, v = c
        r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           capture_output=True)
        return c, r.returncode == 0 and os.path.exists(pom_file(g, a, v))

    failed = set()
    with ThreadPoolExecutor(8) as ex:
        for c, ok in ex.map(get, todo):
            if not ok:
                failed.add(c)
    return failed


def available_versions(g, a):
    subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:RELEASE:pom", "-Dtransitive=false"],
                   capture_output=True)
    d = os.path.join(REPO, g.replace(".", "/"), a)
    vs = set()
    for f in os.listdir(d) if os.path.isdir(d) else []:
        if f.startswith("maven-metadata") and f.endswith(".xml"):
            vs |= {e.text for e in ET.parse(os.path.join(d, f)).getroot().iter("version")}
    return sorted(vs, key=vkey)


def strip(tag):
    return tag.split("}")[-1]


def parse(g, a, v, depth=0):
    root = ET.parse(pom_file(g, a, v)).getroot()
    kids = {strip(c.tag): c for c in root}
    props = {"project.version": v, "version": v, "project.groupId": g}
    managed = {}
    if "parent" in kids and depth < 4:
        p = {strip(c.tag): c.text for c in kids["parent"]}
        pc = (p["groupId"], p["artifactId"], p["version"])
        if not fetch([pc]):
            _, _, pprops, pmanaged = parse(*pc, depth=depth + 1)
            props = {**pprops, **props}
            managed.update(pmanaged)
    if "properties" in kids:
        for c in kids["properties"]:
            props[strip(c.tag)] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    for dm in root.iter():
        if strip(dm.tag) == "dependencyManagement":
            for d in dm.iter():
                if strip(d.tag) == "dependency":
                    f = {strip(c.tag): (c.text or "").strip() for c in d}
                    if "version" in f:
                        managed[(sub(f["groupId"]), sub(f["artifactId"]))] = sub(f["version"])
    packaging = kids["packaging"].text.strip() if "packaging" in kids else "jar"
    deps = []
    if "dependencies" in kids:
        for d in kids["dependencies"]:
            f = {strip(c.tag): (c.text or "").strip() for c in d}
            if f.get("scope", "compile") not in ("compile", "runtime") or f.get("optional") == "true":
                continue
            dg, da = sub(f["groupId"]), sub(f["artifactId"])
            dv = sub(f.get("version", "")) or managed.get((dg, da), "")
            dv = re.sub(r"^[\[(]([^,\])]*).*$", r"\1", dv)
            if dv and "$" not in dv:
                deps.append((dg, da, dv))
    return packaging, deps, props, managed


def kmp_roots(want, info):
    """A jar-packaged KMP root holds no classes: its -android or -jvm artifact is added in its place."""
    added = False
    for (g, a), v in list(want.items()):
        if info.get((g, a), (None, None))[1] not in ("jar", "bundle") or a.endswith(("-jvm", "-android")):
            continue
        jar = pom_file(g, a, v)[:-4] + ".jar"
        if not os.path.exists(jar):
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}", "-Dtransitive=false"], capture_output=True)
        if not os.path.exists(jar):
            continue
        names = subprocess.run(["unzip", "-Z1", jar], capture_output=True, text=True).stdout
        if ".class" in names:
            continue
        info[(g, a)] = (v, "pom")
        for suffix in ("-android", "-jvm"):
            if (g, a + suffix) in want:
                break
            if not fetch([(g, a + suffix, v)]):
                want[(g, a + suffix)] = v
                added = True
                break
    return added


def main():
    roots = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    want = {}
    for r in roots:
        g, a, v = r.split(":")
        want[(g, a)] = v
    info = {}
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(want.items()):
            if f"{g}:{a}" in PINNED:
                want[(g, a)] = PINNED[f"{g}:{a}"]
        # family alignment
        for fam in FAMILIES:
            members = [k for k in want if re.match(fam, f"{k[0]}:{k[1]}")]
            if members:
                top = max((want[k] for k in members), key=vkey)
                for k in members:
                    if want[k] != top and vkey(want[k]) < vkey(top):
                        want[k] = top
        failed = fetch([(g, a, v) for (g, a), v in want.items()])
        for (g, a, v) in failed:
            newer = [x for x in available_versions(g, a) if vkey(x) >= vkey(v) and "alpha" not in x and "beta" not in x and "rc" not in x]
            if not newer:
                print(f"<!-- no version of {g}:{a} >= {v}; left out -->", file=sys.stderr)
                del want[(g, a)]
            else:
                print(f"<!-- bumped {g}:{a} {v} -> {newer[0]} -->", file=sys.stderr)
                want[(g, a)] = newer[0]
            changed = True
        if changed:
            continue
        for (g, a), v in list(want.items()):
            if info.get((g, a), (None,))[0] == v:
                continue
            packaging, deps, _, _ = parse(g, a, v)
            info[(g, a)] = (v, packaging)
            if packaging == "pom" and not any(d[1] in (a + "-android", a + "-jvm") for d in deps):
                for suffix in ("-android", "-jvm"):
                    if not fetch([(g, a + suffix, v)]):
                        deps.append((g, a + suffix, v))
                        break
            for dg, da, dv in deps:
                if SKIP.match(f"{dg}:{da}"):
                    continue
                cur = want.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    want[(dg, da)] = dv
                    changed = True
        if not changed:
            changed = kmp_roots(want, info)
    out = []
    for (g, a), v in sorted(want.items()):
        packaging = info[(g, a)][1]
        if packaging == "pom":
            continue
        typ = "aar" if packaging == "aar" else "jar"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{typ}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    print("\n".join(out))
    print(f"<!-- {len(out)} entries -->", file=sys.stderr)


if __name__ == "__main__":
    main()
