#!/usr/bin/env bash
# Maven-only Android resource step (run by exec-maven-plugin in generate-sources).
# Input: AARs copied by maven-dependency-plugin:copy-dependencies into
#   <build>/aars/main/*.aar   (compile scope)
#   <build>/aars/test/*.aar   (test-only scope, e.g. androidx.test:monitor)
# Output: <build>/generated-sources/r/**/R.java (app + one R per AAR package),
#         <build>/android/resources.ap_ (compiled resources apk for Robolectric),
#         AAR classes.jar contents in <build>/classes (main) and <build>/test-classes (test).
set -euo pipefail
basedir=${1:?usage: android-res.sh BASEDIR BUILD_DIR}
build=${2:?usage: android-res.sh BASEDIR BUILD_DIR}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip -> dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
for a in "$build"/aars/*/*.aar; do  # unpack each AAR beside itself: x.aar -> x/
  [ -f "$a" ] && [ ! -d "${a%.aar}" ] && extract "$a" "${a%.aar}"
done

gen=$build/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$build/android" "$build/classes" "$build/test-classes"
res=() pkgs=()
for d in "$build"/aars/main/*/; do
  d=${d%/}
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/classes"; done
done
if [ -d "$build/aars/test" ]; then
  for d in "$build"/aars/test/*/; do
    for j in "${d%/}"/classes.jar "${d%/}"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/test-classes"; done
  done
fi
extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -S "$basedir/src/main/res" "${res[@]}" \
  -I "$fw" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$build/android/resources.ap_"
echo "android-res: R for com.bradevik.miliao + ${extra//:/ }"
