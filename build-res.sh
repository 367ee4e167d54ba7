#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aars, puts their classes in <build>/classes,
# and runs Debian's aapt over the app's and the libraries' resources: R classes for every
# package, the resources apk and the config that Robolectric reads.
# Usage: build-res.sh <basedir> <build directory> [R output directory]
set -e
base=$1; build=$2; rout=${3:-$build/generated-sources/r}
cd "$build/aars"; pkgs=''; res=''
for a in *.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir "$d"; (cd "$d" && unzip -qo "../$a"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pkgs="$pkgs:$p"
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  if [ -f "$d/classes.jar" ]; then mkdir -p "$build/classes" && (cd "$build/classes" && unzip -qo "$build/aars/$d/classes.jar" -x 'META-INF/*'); fi
done
mkdir -p "$rout"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rout" -F "$build/resources.ap_"
mkdir -p "$build/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.cyrinex.earnmoney.solarearn\n' \
  "$build/resources.ap_" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" \
  > "$build/test-classes/com/android/tools/test_config.properties"
