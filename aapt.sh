#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that the build copied to target/aars (their
# classes into target/classes, or target/test-classes for test-only ones), makes R and
# target/resources.ap_ with Debian's aapt, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() packages=()
for scope in main test; do
    out=$t/classes; [ $scope = test ] && out=$t/test-classes
    for aar in "$t/aars/$scope"/*.aar; do
        dir=$t/aar/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue  # the test list holds the main AARs too
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ -d "$dir/res" ]; then
            # Debian's aapt rejects the <id name="..."/> shorthand.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norlerio.infinityenergybutton
END
