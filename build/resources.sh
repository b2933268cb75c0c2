#!/bin/sh
# Unpacks the AAR libraries and compiles the app's resources with aapt (see shared/BUILD.md):
# classes of each AAR go to target/classes, one aapt run writes every package's R and target/resources.ap_.
set -e
T=target
rm -rf $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=""
PKGS="com.lanmenex.smartlife.common:com.lanmenex.smartlife.data:com.lanmenex.smartlife.recource:com.lanmenex.smartlife.weather:com.lanmenex.smartlife.device:com.lanmenex.smartlife.device.client:com.lanmenex.smartlife.family:com.lanmenex.smartlife.login:com.lanmenex.smartlife.main:com.lanmenex.smartlife.rn:com.lanmenex.smartlife.scan:com.lanmenex.smartlife.smart:com.lanmenex.smartlife.user"
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/.unpacked" ] || [ ! -d $T/classes/androidx ]; then
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -s "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null || true; fi
    done
    touch "$d/.unpacked"
  fi
  case "$n" in support-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
java build/Jetify.java $T/classes/com/alibaba/android/arouter/facade/Postcard.class $T/classes/com/alibaba/android/arouter/launcher/_ARouter.class \
  $(find $T/classes/com/scwang/smart -name '*.class')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$PKGS" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
P
