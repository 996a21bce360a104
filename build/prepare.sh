#!/usr/bin/env bash
# Run by the pom (generate-sources): gathers the sources that build, unpacks the AARs and makes R.
#   $1: folder of the fetched .aar files   $2: folder the buildable sources are gathered in
set -euo pipefail
aars=$1 src=$2
cd "$(dirname "$0")/.."

# src/main/java and stubs/java, less every file or folder that build/excluded-sources.txt names
rm -rf "$src" && mkdir -p "$src"
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt > target/excluded.lst || true
for root in src/main/java stubs/java; do
  [ -d "$root" ] && tar -C "$root" --exclude-from=target/excluded.lst -cf - . | tar -C "$src" -xf -
done

# each AAR unpacked once, its classes.jar flattened into target/classes once (a marker per AAR, so
# classes removed on their own come back); res/ goes to aapt
mkdir -p target/classes target/generated-sources/r
for f in "$aars"/*.aar; do
  d=${f%.aar} mark=target/classes/.aar-$(basename "$d")
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$f" -x 'jni/*' 2>/dev/null || [ $? = 11 ])
  fi
  if [ ! -f "$mark" ]; then
    (cd target/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]) && touch "$mark"
  fi
done
res=() pkgs=()
for d in "$aars"/*/res; do
  [ -n "$(ls -A "$d")" ] || continue
  res+=(-S "$d")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/../AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --custom-package com.selrivel.mwbox \
  -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
