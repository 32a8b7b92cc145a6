#!/usr/bin/env bash
# Does the Android build's resource work for Maven, with Debian's aapt2: unpacks each AAR that
# Maven copied into TARGET/aars (its classes onto the class path, its res/ compiled), links the
# app's manifest, resources and assets into TARGET/app.ap_, generates the libraries' R classes
# (the first commit's R.java stays the app's R) and writes the test_config.properties that
# Robolectric reads. Usage: build-resources.sh TARGET
set -euo pipefail
target=$1
rm -rf "$target/aar" "$target/generated-sources/aapt"
mkdir -p "$target/aar" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
links=()
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  classes=classes
  if [[ $aar == */test/* ]]; then
    if [ -e "$target/aars/main/$name.aar" ]; then continue; fi
    classes=test-classes
  fi
  dir="$target/aar/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d "$target/$classes"; fi
  done
  if [ "$classes" = classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    links+=(-R "$dir/res.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt2 compile --dir src/main/res -o "$target/aar/app-res.zip"
aapt2 link -o "$target/app.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  -R "$target/aar/app-res.zip" -A src/main/assets \
  --rename-manifest-package com.evvonia.project.actualguns \
  --java "$target/generated-sources/aapt" --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$target/generated-sources/aapt/com/evvonia/project/R.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.evvonia.project
PROPERTIES
