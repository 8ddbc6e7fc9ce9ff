#!/bin/bash
# Puts the AARs' classes on the class path and compiles the app's and the libraries' resources with aapt.
set -euo pipefail
T=target; S=(); P=()
for f in $T/aar/*/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [[ $f == */test/* ]] && o=$T/test-classes || o=$T/classes
  mkdir -p $o; unzip -qo "$d/classes.jar" -d $o
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.mivevo.thachthucbaihat\n' \
  "$PWD/$T/app.apk" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
