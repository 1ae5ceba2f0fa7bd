#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, takes them in (classes onto the class path, res into aapt), makes every R class and
# the resource APK with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" src/main/assets
res=(-S src/main/res)
pkgs=()
top=$(pwd)
for aar in "$out"/aar/*.aar; do
  dir="${aar%.aar}/"
  [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$top/$aar")
  dest="$out/classes"
  case "$dir" in *monitor*) dest="$out/test-classes" ;; esac  # androidx.test is for tests alone
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$top/$jar" && rm -rf META-INF)
  done
  if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
    res+=(-S "${dir}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/app.ap_" -A src/main/assets ${extra:+--extra-packages "$extra"}
# The first commit holds com.google.android.gms.maps.R itself.
rm -f "$out/generated-sources/r/com/google/android/gms/maps/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/app.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.map.compass.app
PROPS
