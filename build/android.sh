#!/usr/bin/env bash
# Run by Maven before compiling (see pom.xml): puts the AARs' classes on the class paths,
# generates R with aapt and packages the resources for Robolectric, and builds the engine's
# native stand-in (stubs/native) into the library that AndroidNativePlayer loads.
# Usage: android.sh BASEDIR TARGET JAVA_HOME FRAMEWORK_RES
set -euo pipefail
base=$1 target=$2 jdk=$3 framework=$4

unpack() { # unpack AARs in $1: classes into $2, res kept under $target/aar-res
  local f n pkg
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "$target/aar-tmp/$n" "$target/aar-res/$n"
    unzip -qo "$f" classes.jar -d "$target/aar-tmp/$n"
    unzip -qo "$target/aar-tmp/$n/classes.jar" -d "$2"
    if unzip -l "$f" 'res/*' >/dev/null 2>&1 && [ -n "$(unzip -p "$f" R.txt 2>/dev/null | head -c 1)" ]; then
      pkg=$(unzip -p "$f" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)
      pkgs+=("$pkg")
      # androidx (only easypermissions' own screens use it) redefines the support library's
      # attributes in other formats, which aapt refuses: its R comes from the support resources.
      case $pkg in androidx.*) continue ;; esac
      unzip -qo "$f" 'res/*' -d "$target/aar-res/$n"
      res+=(-S "$target/aar-res/$n/res")
    fi
  done
}

rm -rf "$target/aar-tmp" "$target/aar-res" "$target/generated-sources/r"
pkgs=(com.prinenia.iosdialog) res=()
unpack "$target/aars" "$target/classes"
saved=("${pkgs[@]}") saved_res=("${res[@]}")
unpack "$target/test-aars" "$target/test-aar-classes"
pkgs=("${saved[@]}") res=("${saved_res[@]}")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# Robolectric reads the tests' assets from the same package.
[ -d "$base/src/test/assets" ] && assets+=(-A "$base/src/test/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prinenia.hall
CONF

if [ -d "$base/stubs/native" ]; then
  mkdir -p "$target/native"
  gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/lib.so" "$base"/stubs/native/*.c
fi
