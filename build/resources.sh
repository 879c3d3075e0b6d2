#!/bin/bash
# Unzips each AAR that Maven copied to target/aar, puts its classes into target/classes, and links all
# resources with Debian's aapt into R.java and an APK that Robolectric loads.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(-S src/main/res); P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then
    S+=(-S $d/res)
    # aapt 1 knows <item type="id">, not the newer <id> tag; it refuses a format on android: attrs
    # in styleables and @id/ references that come before their @+id/.
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && P+=($p)
done
for a in $T/test-aar/*.aar; do unzip -p $a classes.jar > $T/test-aar.jar && unzip -qo $T/test-aar.jar -d $T/test-classes; done
X=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r ${X:+--extra-packages $X} -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=rose.photo.frame.flower.editor\n' "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
