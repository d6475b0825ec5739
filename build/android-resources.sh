#!/usr/bin/env bash
# Build step: unpacks the app's AARs, makes their resources readable by Debian's aapt (v1), merges them
# with src/main/res into R classes and the resource APK, and tells Robolectric where that APK is.
# Run by the pom from the project root; env: ANDROID_PACKAGE MIN_SDK TARGET_SDK FRAMEWORK_RES EXTRA_R_PACKAGES.
set -euo pipefail
T=target
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
command -v "$JAR" >/dev/null || JAR=jar

repo_path() { # the AAR's path below the local Maven repository
  case "$1" in */repository/*) echo "${1#*/repository/}" ;; *) basename "$1" ;; esac
}

# unpack <list> <kind>: unpacks each AAR (its jetified copy if there is one) into $T/aars/<kind>/<repo path>/
unpack() {
  local list="$T/aars/$1" kind=$2
  : > "$T/aars/$kind.dirs"
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    local rel; rel=$(repo_path "$aar")
    local src="$aar"; [ -f "$T/aars/jetified/$rel" ] && src="$T/aars/jetified/$rel"
    local dir="$T/aars/$kind/${rel%.aar}"
    if [ ! -f "$dir/.unpacked" ] || [ "$src" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && "$JAR" xf "$(cd - >/dev/null; realpath "$src")")
      normalize "$dir"
      touch "$dir/.unpacked"
    fi
    echo "$dir" >> "$T/aars/$kind.dirs"
  done
}

# aapt v1 can't read some aapt2-era forms: rewrite them (idempotent)
normalize() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g'
  find "$1/res" -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

mkdir -p "$T/aars" "$T/aapt" "$T/generated-sources/r"
unpack main-aars.txt main
unpack test-aars.txt test
# prune AARs no longer on the lists
for kind in main test; do
  find "$T/aars/$kind" -name .unpacked 2>/dev/null | while read -r f; do
    grep -qxF "$(dirname "$f")" "$T/aars/$kind.dirs" || rm -rf "$(dirname "$f")"
  done
done

# manifest with uses-sdk
if grep -q '<uses-sdk' src/main/AndroidManifest.xml; then
  cp src/main/AndroidManifest.xml "$T/aapt/AndroidManifest.xml"
else
  perl -0pe "s#(<manifest\b[^>]*>)#\$1\n    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"/>#" \
    src/main/AndroidManifest.xml > "$T/aapt/AndroidManifest.xml"
fi

# resources: the app's first, then each AAR's in classpath order; an R class for every library package
res_args=(-S src/main/res)
packages=()
rm -rf "$T/aapt/assets"; mkdir -p "$T/aapt/assets"
while read -r dir; do
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/aapt/assets/"
done < "$T/aars/main.dirs"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/aapt/assets/"
for p in $EXTRA_R_PACKAGES; do packages+=("$p"); done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$T/aapt/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${res_args[@]}" -A "$T/aapt/assets" \
  ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$T/aapt/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_merged_assets=$PWD/$T/aapt/assets
android_custom_package=$ANDROID_PACKAGE
PROPS
