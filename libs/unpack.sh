#!/usr/bin/env bash
# Unzips each AAR in $1/aars: its classes (and libs/*.jar) into $1/classes, its res/ and package into $1/aar-res/NAME/,
# then rewrites the support-library names in SmartRefreshLayout's classes to AndroidX (jetify.py).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
stamp="$target/aar-res/.done"
[ -f "$stamp" ] && [ -z "$(find "$target/aars" -newer "$stamp" -name '*.aar')" ] && exit 0
work=$(mktemp -d)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$work/x"; mkdir -p "$work/x"
  unzip -q -o "$aar" -d "$work/x"
  for jar in "$work/x/classes.jar" "$work"/x/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$target/classes"
    # Kotlin finds a library's top-level functions (viewModelScope, by viewModels()) through its .kotlin_module.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  if [ -d "$work/x/res" ] && [ -n "$(ls -A "$work/x/res")" ]; then
    rm -rf "$target/aar-res/$name"; mkdir -p "$target/aar-res/$name"
    cp -r "$work/x/res" "$target/aar-res/$name/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/x/AndroidManifest.xml" | head -1 > "$target/aar-res/$name/package"
    # framework-res.apk is API 29, which has no android:lStar.
    grep -rl 'android:lStar' "$target/aar-res/$name/res" | xargs -r sed -i '/android:lStar/d' || true
  fi
done
rm -rf "$work"
python3 "$(dirname "$0")/jetify.py" "$target/classes/com/scwang"
touch "$stamp"
