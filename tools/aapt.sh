#!/usr/bin/env bash
# Makes the app's R.java (every symbol), a stub R for each library package that reads its own R, and
# target/resources.ap_ (the compiled resources and manifest Robolectric loads), with Debian's aapt.
# The app's res comes first; each AAR's res is a sanitized overlay (tools/sanitize-res.pl).
# Usage: tools/aapt.sh APP_MODULE_DIR
set -euo pipefail
APP=$(cd "$1" && pwd)
ROOT=$(cd "$APP/.." && pwd)
T=$APP/target
W=$T/aapt-work
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.lanlenor.valuetainment
RDIR=$T/generated-sources/r
MANIFEST=$ROOT/src/main/AndroidManifest.xml
TEST_ENTRIES=$ROOT/src/test/manifest-entries.xml

stamp=$W/.stamp
sum=$(find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$MANIFEST" "$TEST_ENTRIES" "$T/aar-files" "$ROOT/tools/aapt.sh" \
  "$ROOT/tools/sanitize-res.pl" -type f -printf '%p %s %T@\n' 2>/dev/null | sort | md5sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$T/resources.ap_" ]; then exit 0; fi

rm -rf "$W" "$RDIR"; mkdir -p "$W/aar" "$W/res" "$RDIR"
aapt dump resources "$FW" 2>/dev/null | grep -oE "android:attr/[A-Za-z0-9_]+" | sed 's#android:attr/##' | sort -u > "$W/fwattrs.txt" || true

# The manifest aapt compiles: the app's, with the entries that tests need (library manifests are not merged).
if [ -f "$TEST_ENTRIES" ]; then
  E="$TEST_ENTRIES" perl -0pe 'BEGIN { local $/; open my $h, "<", $ENV{E} or die; $e = <$h> } s{</application>}{$e</application>}' \
    "$MANIFEST" > "$W/AndroidManifest.xml"
else
  cp "$MANIFEST" "$W/AndroidManifest.xml"
fi

LIBS=()
LIBPKGS=()
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar)
  d=$W/aar/$n; mkdir -p "$d"
  (cd "$d" && unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mv "$d/res" "$W/res/$n"
    perl "$ROOT/tools/sanitize-res.pl" "$W/res/$n" "$W/fwattrs.txt"
    LIBS+=(-S "$W/res/$n")
  fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
    [ -n "$p" ] && LIBPKGS+=("$p")
  fi
done

APPRES=()
[ -d "$ROOT/src/main/res" ] && APPRES=(-S "$ROOT/src/main/res")
[ -d "$ROOT/src/main/assets" ] && APPRES+=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$W/AndroidManifest.xml" "${APPRES[@]}" "${LIBS[@]}" \
  -I "$FW" -J "$RDIR" -F "$T/resources.ap_"

R=$RDIR/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
types=$(grep -oE 'public static class [a-z_]+' "$R" | awk '{print $4}')

# One stub R per library package: its nested classes extend the app's, so library bytecode that reads
# e.g. androidx.core.R$styleable resolves through the superclass.
for p in $(printf '%s\n' "${LIBPKGS[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  [ -f "$ROOT/src/main/java/${p//.//}/R.java" ] && continue
  f=$RDIR/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
echo "$sum" > "$stamp"
