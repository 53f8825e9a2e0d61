#!/bin/bash
# Run by pom.xml in generate-sources: unpacks the AARs into the class folder, packages the resources
# with Debian's aapt (ids pinned to src/main/java/de/landano/R.java) and writes Robolectric's config.
# Usage: prepare.sh <build dir> <project dir>; all it writes stays under <build dir>.
set -euo pipefail
T=$1 B=$2
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d.tmp"
    for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes"; done
    # Debian's aapt knows neither <id name=".."/> nor API 31's android:lStar.
    find "$d.tmp" -path '*/res/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +
    mv "$d.tmp" "$d"
  fi
  if [ -s "$d/R.txt" ]; then
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done

# The app's resources plus a public.xml that gives each entry R.java's id.
rm -rf "$T/res" "$T/gen" && cp -r "$B/src/main/res" "$T/res" && mkdir -p "$T/gen"
{
  echo '<resources>'
  awk '/ class [a-z]+ \{/ { t = $(NF-1) } /static int/ { sub(";", ""); print t, $4, $6 }' "$B/src/main/java/de/landano/R.java" |
  while read -r t n id; do
    case $t in
      style) n=${n//_/.}; grep -qs "name=\"$n\"" "$T"/res/values/*.xml || continue ;;
      color|string) grep -qs "name=\"$n\"" "$T"/res/values/*.xml || continue ;;
      *) compgen -G "$T/res/$t*/$n.*" >/dev/null || continue ;;
    esac
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
  done
  echo '</resources>'
} > "$T/res/values/public.xml"

aapt package -f -m --auto-add-overlay --non-constant-id -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$T/res" "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$T/gen" -F "$T/resources.ap_"
rm "$T/gen/de/landano/R.java"   # the checked-in R.java is the app's R class

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=de.landano
EOF
