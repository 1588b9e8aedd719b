#!/bin/bash
# Unpacks the aar dependencies into target/classes (the tests' into target/test-classes) and makes R and target/resources.ap_ with aapt.
set -e
res=(-S src/main/res)
pkgs=com.sydato.common
mkdir -p target/classes target/test-classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
for aar in target/test-aar/*.aar; do
  unzip -qo -d target/test-aar "$aar" classes.jar && unzip -qo target/test-aar/classes.jar -d target/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$pkgs" -F target/resources.ap_
