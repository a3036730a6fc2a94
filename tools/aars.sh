#!/bin/bash
# Run by Maven in generate-sources, after dependency:build-classpath listed the AARs in
# target/aars.txt (main) and target/aars-test.txt (all). Unpacks each AAR's classes into
# target/classes (test-only ones into target/test-aars, which surefire adds), then runs aapt over
# the app's, the stand-ins' and the libraries' resources: R classes for each package into
# target/generated-sources/aapt, and the resources package that Robolectric loads, named in
# target/test-classes/com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aars
rm -rf "$X" "$T/test-aars" && mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
res=(-S src/main/res) pkgs=()
[ -d stubs/res ] && res+=(-S stubs/res) && pkgs+=(com.roughike.bottombar)
main=:$(cat "$T/aars.txt"):
IFS=: read -ra all < "$T/aars-test.txt" || true  # no newline at its end
for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    d=$X/$(basename "$aar" .aar) out=$T/classes
    [[ $main == *:$aar:* ]] || out=$T/test-aars
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    [ "$out" = "$T/classes" ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)); fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" \
    -J "$T/generated-sources/aapt" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
{
    echo "android_resource_apk=$T/resources.ap_"
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
    echo "android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
} > "$T/test-classes/com/android/tools/test_config.properties"
