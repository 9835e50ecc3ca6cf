#!/usr/bin/env bash
# Explodes classes.jar (and libs/*.jar) of every AAR in TARGET/aar-files into TARGET/classes.
set -euo pipefail
T=$1
[ -f "$T/classes/.unpacked" ] && [ "$T/classes/.unpacked" -nt "$T/aar-files" ] && exit 0
mkdir -p "$T/aar-jars" "$T/classes"
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar)
  d="$T/aar-jars/$n"; mkdir -p "$d"
  (cd "$d" && unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 2>/dev/null || true)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' || true
  done
done
touch "$T/classes/.unpacked"
