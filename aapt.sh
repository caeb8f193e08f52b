#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, from the project directory.
# target/aar/<scope>/*.aar were copied there by maven-dependency-plugin (copy-dependencies, initialize).
# 1. unzip every AAR and put its classes.jar (and libs/*.jar) on the class path by extracting it into
#    target/classes (test-scope AARs: target/test-classes);
# 2. run aapt over src/main/res and every AAR's res/: target/resources.ap_ (read by Robolectric) and
#    R.java for the app and for each library package (target/generated-sources/r).
set -euo pipefail
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "aapt.sh: needs 'apt-get install -y aapt android-framework-res unzip'" >&2; exit 1; }
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes $T/test-classes
res=() pkgs=()
for aar in $T/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$T/aar-x/$scope/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  # a library needs its own R class unless its R.txt says it has no resources
  [ -f "$dir/R.txt" ] && [ ! -s "$dir/R.txt" ] || pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
