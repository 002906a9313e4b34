#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (unzipped into the output directories), compiles the app's resources with those of every AAR
# into target/resources.ap_ and R.java (the app's and each library package's), and writes
# Robolectric's test_config.properties.
# Usage: aapt.sh <basedir> <build directory> <classes directory> <test classes directory>
set -euo pipefail
base=$1 out=$2 classes=$3 test_classes=$4
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# unpack <dir with *.aar> <where their classes go>
unpack() {
  mkdir -p "$2"
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      unzip -q -o "$jar" -d "$2"
    done
  done
  shopt -u nullglob
}
unpack "$out/aar" "$classes"
unpack "$out/aar-test" "$test_classes"

res_args=() packages=()
for dir in "$out"/aar/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_"

mkdir -p "$test_classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalrotix.raksoft\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$test_classes/com/android/tools/test_config.properties"
