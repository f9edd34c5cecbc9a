#!/bin/sh
# Build step run by maven-antrun-plugin: unpacks the AARs (their classes onto the class paths,
# their res/ to aapt), makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
# Arguments: framework-res.apk, the main AARs, the test AARs (space-separated paths).
set -e
mkdir -p target/classes target/test-classes target/generated-sources/r target/test-classes/com/android/tools

# unpack AAR CLASSDIR: unzips AAR into target/aar/<name> and its jars into CLASSDIR
unpack() {
    d=target/aar/$(basename "$1" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$2" && jar xf "$OLDPWD/$j"); fi
    done
}

res=
pkgs=
for a in $2; do
    unpack "$a" target/classes
    d=target/aar/$(basename "$a" .aar)
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
for a in $3; do
    unpack "$a" target/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I "$1" --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
