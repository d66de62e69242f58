#!/bin/bash
# Unpacked AARs (target/aar/*) -> classes into target/classes, res merged by aapt, R classes compiled.
set -e; cd target
S=; P=
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
grep -rl '<id name=' aar | xargs -r sed -i 's/<id name=/<item type="id" name=/g' # aapt1 lacks <id/>
rm -rf gen; mkdir -p gen test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $S -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.fensalia.universalhometheatreremotecontrol\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
