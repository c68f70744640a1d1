#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the AARs' classes where javac and the tests see them,
# then has Debian's aapt make R (final ids) and pack the resources for Robolectric.
# Usage: build/prepare.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
aars=$target/aars
gen=$target/generated-sources/r
work=$target/aar-unpacked
mkdir -p "$target/classes" "$gen" "$work" "$target/test-classes/com/android/tools"

# Each AAR's classes.jar (and any jar under libs/) goes into target/classes.
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$target/classes" && jar xf "$j")
    done
    rm -rf "$target/classes/META-INF"
  fi
done

# Libraries whose code reads its own R: their res is linked with the app's and their R is written too.
extra=com.oblarel.NewCloudApp.appbywta:com.umeng.cconfig
resdirs=(-S src/main/res)
for name in $(cat build/linked-aars.txt 2>/dev/null); do
  dir=$(ls -d "$work"/"$name"-[0-9]* 2>/dev/null | head -1)
  [ -n "$dir" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  extra=$extra:$pkg
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.oblarel.NewCloudApp.jiuwei294159
PROPS
