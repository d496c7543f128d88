#!/usr/bin/env bash
# Puts the AARs on the class path and makes R and the resource APK with aapt (v1).
# $1: the build directory (target/).
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar/x"
res=() unpacked=() pkgs=com.example.novelaarmerge
for aar in "$out"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/x/$name
    dest=$out/test-classes
    [ -e "$out/aar/main/$name.aar" ] && dest=$out/classes
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
        [ -f "$dir/classes.jar" ] && [ "$dest" = "$out/classes" ] && unpacked+=("$dir/classes.jar")
    fi
    if [ -d "$dir/res" ] && [ "$dest" = "$out/classes" ]; then
        res+=(-S "$dir/res")
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
# AARs built against the support library, moved onto androidx as an Android build's jetifier does
[ ${#unpacked[@]} -eq 0 ] || java -cp "$out/jetify/*" "$root/tools/Jetify.java" "$out/classes" "${unpacked[@]}"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$pkgs" -F "$out/resources.ap_"
echo "android_resource_apk=$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
