#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (their classes into target/classes) and generates R for the app and every AAR with one aapt run.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
target="$PWD/target"
resources=()
packages=com.health.im:com.seldafen
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" classes.jar AndroidManifest.xml res)
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I "$framework" --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
