#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes and
# runs Debian's aapt over the app's and the libraries' resources: R.java and target/resources.ap_.
# Usage: tools/android-res.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
unpacked=target/aars-unpacked
gen=target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" target/classes
res_dirs=()
packages=()
for aar in target/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*' 2>/dev/null
  done
  if [ -d "$dir/res" ]; then
    # aapt1 calls a format on an android: attr "already defined"
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g; s/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -A src/main/assets -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F target/resources.ap_
# The app's R$anim, R$animator and R$bool stand in src/main/java already
sed -i -E '/^    public static final class (anim|animator|bool) \{/,/^    \}/d' "$gen/com/fenvobex/ql/znjsws/R.java"
