#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): prepares the AARs (build/AarPrep.java), then runs Debian's aapt
# to make R.java for the app and for each library package, and the resources apk Robolectric reads.
# Usage: aapt.sh <basedir> <build dir> <java.home>
set -euo pipefail
base=$1; out=$2; java_home=$3
fw=/usr/share/android-framework-res/framework-res.apk
if [ ! -x /usr/bin/aapt ] || [ ! -f $fw ]; then
  if [ "$(id -u)" = 0 ]; then apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; fi
fi
"$java_home/bin/java" -cp "$out/jetifier-lib/*" "$base/build/AarPrep.java" "$out/aar-files" "$out/aar" "$out/classes" "$out/test-classes"

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/compile/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
gen="$out/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
/usr/bin/aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" -I $fw "${res_args[@]}" "${assets[@]}" \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"

cfg="$out/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOP
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.velmerio.zhidebang
EOP
