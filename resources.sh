#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, writes R for the app and each library, and Robolectric's test config.
# Argument: the local Maven repository (for android-all, whose framework ids the stub package takes).
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target W=$PWD/target/aapt R=$PWD/target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
ALL="$1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
rm -rf "$W" "$R" "$T/resources.ap_"
mkdir -p "$W/res" "$W/fw/res/values" "$R" "$T/classes" "$T/test-classes/com/android/tools"

# Copies a res folder with the rewrites that aapt 1 needs; navigation graphs become xml resources
copy_res() {
  local nav
  cp -r "$1" "$2"
  find "$2" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$2" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  for nav in "$2"/navigation*; do
    [ -d "$nav" ] || continue
    mkdir -p "$2/xml${nav##*/navigation}" && cp "$nav"/* "$2/xml${nav##*/navigation}/" && rm -r "$nav"
  done
  grep -rl '@navigation/' "$2" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
}

copy_res src/main/res "$W/res/app"
sources=(-S "$W/res/app") packages=()
for kind in main test; do
  out=$T/classes
  [ "$kind" = test ] && out=$T/test-classes
  for aar in "$T/aar/$kind"/*.aar; do
    name=$(basename "$aar" .aar) d="$W/aar/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$d/res" ]; then
      copy_res "$d/res" "$W/res/$name" && sources+=(-S "$W/res/$name")
    fi
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# Framework resources newer than Debian's framework-res.apk, with android-all's ids
{
  echo '<resources>'
  echo '<attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>'
  known=$(aapt dump resources "$FW" | grep -o 'color/system_[a-z0-9_]*' | sed 's#color/##' | sort -u)
  javap -constants -cp "$ALL" 'android.R$color' | sed -n -E 's/.* int (system_[a-z0-9_]+) = (-?[0-9]+);/\1 \2/p' |
    grep -v -w -F "$known" |
    while read -r n v; do printf '<color name="%s">#000000</color><public type="color" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'
} > "$W/fw/res/values/public.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/fw/AndroidManifest.xml"
aapt package -f -x -M "$W/fw/AndroidManifest.xml" -S "$W/fw/res" -I "$FW" -F "$W/fw.apk" 2>/dev/null

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sources[@]}" -I "$FW" -I "$W/fw.apk" \
  -J "$R" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_" 2>&1 | grep -v 'beyond type entryCount' || true
[ -f "$T/resources.ap_" ]
find "$R" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs' {} +

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.belrorex.algaskalkulators2\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
