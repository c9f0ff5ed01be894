#!/usr/bin/env bash
# Lays the build's one source folder, target/build-src: src/main/java less the files in
# build-excludes.txt, plus stubs/. Then unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes go into
# target/classes (androidx.test monitor's into target/test-classes, for Robolectric), their
# resources go to aapt with the app's own, which writes R into the build's source folder.
set -euo pipefail
target=$1; base=$2
aars=$target/aars; out=$target/aar
src=$target/build-src
rm -rf "$src"; mkdir -p "$src"
(cd "$base/src/main/java" && comm -23 <(find . -type f -printf '%P\n' | sort) <(sort "$base/build-excludes.txt") \
  | tar -cf - -T - | tar -xf - -C "$src")
(cd "$base/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) -printf '%P\n' | tar -cf - -T - | tar -xf - -C "$src")
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); pkgs="com.ss.android.ugc.live:com.ss.android.ugc.core:com.ss.android.ugc.browser:com.ss.android.ugc.login:com.ss.android.ugc.live.plugin:com.ss.android.push:com.android.ttcjpaybase:android.support.constraint"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  fi
  classes=$target/classes
  case "$name" in test-monitor*) classes=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]   # 11: no META-INF to leave out
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
src_res=()
[ -d "$base/src/main/res" ] && src_res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && src_res+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/build-src" -F "$target/resources.ap_" \
  "${src_res[@]}" "${res_args[@]}" --extra-packages "$pkgs"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ss.android.ugc.livelite
PROPS
