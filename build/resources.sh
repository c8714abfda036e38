#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar: the classes of its classes.jar go to
# target/classes, on the compile and test class paths. Then links the app's resources and the AARs'
# with Debian's aapt2 into target/resources.apk, the APK that Robolectric loads, and writes the
# libraries' R classes. Ids are pinned from the two given R files, which stay the R compiled for
# their packages.
set -euo pipefail
cd "$(dirname "$0")/.."
pkg=com.lorveto.truthorlie.detector
out=target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/zips" target/generated-sources/r target/test-classes/com/android/tools target/classes
for file in target/aar/*.aar; do
  dir=${file%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
done

# One line per resource, "pkg:type/name = 0x7f......", from both R files (styleable left out).
awk -v pkg="$pkg" '
  /static final class/ { type = $5 }
  type != "styleable" && /public static final int [A-Za-z0-9_]+ *= *(0x)?[0-9a-f]+;/ {
    line = $0; sub(/.*int /, "", line); sub(/;.*/, "", line); gsub(/ /, "", line)
    split(line, kv, "="); id = kv[2]
    if (id !~ /^0x/) id = sprintf("0x%08x", id)
    print pkg ":" type "/" kv[1] " = " id
  }' src/main/java/com/lorveto/truthorlie/detector/R.java src/main/java/androidx/cardview/R.java \
  > "$out/stable-ids.txt"

libs=() extra=()
for dir in target/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/zips/$name.zip"
    libs+=(-R "$out/zips/$name.zip")
  fi
  lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.cardview keeps its given R.java.
  [ -n "$lib_pkg" ] && [ "$lib_pkg" != androidx.cardview ] && extra+=("$lib_pkg")
done
aapt2 compile --dir src/main/res -o "$out/zips/app.zip"

aapt2 link -o target/resources.apk -I "$framework" --manifest src/main/AndroidManifest.xml \
  "${libs[@]}" -R "$out/zips/app.zip" --auto-add-overlay -A src/main/assets \
  --stable-ids "$out/stable-ids.txt" --java target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"
# The app's own R is the given R.java.
rm -rf target/generated-sources/r/com/lorveto

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=$pkg
PROPS
