#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the resources with Debian's aapt2
# (packages aapt and android-framework-res): R.java for the app, its other R packages and every
# library, the resource APK, and the test_config.properties that Robolectric reads.
set -euo pipefail
top=$(pwd)
T=$top/target
FW=/usr/share/android-framework-res/framework-res.apk
work=$T/aar-work
# R packages the app's code imports besides com.prinovan.qibla
APP_PACKAGES="app:resources:app.action:app.ads:app.resources:commonresources:qibla:res:app.widget:com.prinovan.qibla.resource.bothapp"
mkdir -p "$work" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# 1. unpack each AAR once; its classes go to target/classes (tests' AARs to target/test-classes)
libs=(); packages=()
unpack() {
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d=$work/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$out" || [ $? -eq 11 ]
    done
    if [ -d "$d/res" ]; then
      # framework-res is API 29: leave out folders for API 26+ and the API 31 attribute lStar,
      # except Glance's layout-v31/-v33 (only API 29 attributes), which it inflates on SDK 31+
      find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(2[6-9]|3[0-9])' \
        ! -path '*/glance-appwidget-*/res/layout-v3*' -exec rm -rf {} +
      [ -f "$d/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"/d' "$d/res/values/values.xml"
      # Debian's aapt2 knows no <macro> (Material 1.9): put each macro's value where it is named
      grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null && python3 - "$d/res" <<'PY'
import re, sys, pathlib
res = pathlib.Path(sys.argv[1]); values = res / "values" / "values.xml"
text = values.read_text()
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
values.write_text(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
for f in res.rglob("*.xml"):
    t = f.read_text()
    if "@macro/" in t:
        f.write_text(re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t))
PY
      aapt2 compile --dir "$d/res" -o "$d/res.zip"
    fi
    touch "$d/.done"
  fi
  [ -f "$d/res.zip" ] && libs+=(-R "$d/res.zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do unpack "$aar" "$T/test-classes"; done

# 2. the app's own resources, linked over the libraries'
app=()
if [ -d src/main/res ]; then
  rm -f "$work/app.zip"
  aapt2 compile --dir src/main/res -o "$work/app.zip"
  app=(-R "$work/app.zip")
fi
assets=()
# src/main/assets and the Quran assets, merged by scripts/quran-assets.sh
[ -d "$T/merged-assets" ] && assets=(-A "$T/merged-assets")
stable=()
[ -f src/main/stable-ids.txt ] && stable=(--stable-ids src/main/stable-ids.txt)
extra=$(IFS=:; echo "${packages[*]}"):$APP_PACKAGES
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${libs[@]}" "${app[@]}" "${assets[@]}" "${stable[@]}" \
  --java "$T/generated-sources/r" --extra-packages "$extra"

# 3. where Robolectric finds them
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_custom_package=com.prinovan.qibla
PROPS
echo "android-resources: ${#packages[@]} libraries, R written to target/generated-sources/r"
