#!/usr/bin/env bash
# Compiles the libraries' res/ and src/main/res with Debian's aapt2 and links them against framework-res.apk
# into app.duoyo.bolo.R, each library's R, and target/resources.ap_, which Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
top=$(cd .. && pwd)
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
t=$PWD/target
mkdir -p "$t/res-flat" "$t/generated-sources/r" "$t/generated-test-config/com/android/tools"
flats=() packages=()
for dir in "$top"/libs/target/aar-res/*/; do
  name=$(basename "$dir")
  zip="$t/res-flat/$name.zip"
  [ -f "$zip" ] || "$aapt2" compile --dir "$dir/res" -o "$zip"
  flats+=(-R "$zip")
  packages+=("$(cat "$dir/package")")
done
rm -f "$t/res-flat/app.zip"
"$aapt2" compile --dir "$top/src/main/res" -o "$t/res-flat/app.zip"
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'app.duoyo.bolo' | paste -sd: -)
"$aapt2" link -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" --auto-add-overlay \
  --min-sdk-version 24 --target-sdk-version 34 \
  "${flats[@]}" -R "$t/res-flat/app.zip" -A "$top/src/main/assets" --extra-packages "$extra" \
  --java "$t/generated-sources/r" -o "$t/resources.ap_"
# API 29's framework has no android:lStar (its line is dropped from core's res), but the libraries' compiled code
# reads R.styleable.ColorStateListItem_android_lStar: that index is the app-namespace lStar beside it.
find "$t/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' {} +
cat > "$t/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=app.duoyo.bolo
PROPS
