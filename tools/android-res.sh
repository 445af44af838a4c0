#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:build-classpath wrote the AAR lists).
#  - unpacks every AAR (Maven resolution order: dependents before dependencies) into target/aars/
#  - extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#    target/test-classes (test-only AARs) so kotlinc, javac and surefire see them
#  - patches AAPT2-era resource syntax that aapt 1 rejects
#  - runs Debian's aapt once over app res + all main AAR res: R.java for the app package and for
#    every library package that has resources, plus target/resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$1                      # ${project.build.directory}
FW=$2                     # framework-res.apk
B=$(dirname "$T")
AARS=$T/aars

mkdir -p "$AARS" "$T/classes" "$T/test-classes" "$T/generated-sources/r" \
         "$T/generated-test-resources/robolectric/com/android/tools"

unpack() {  # $1 = aar file, $2 = classes output dir
  local aar=$1 out=$2 d
  d=$AARS/$(basename "$aar" .aar)
  if [ -f "$d/.unpacked" ] && [ ! "$aar" -nt "$d/.unpacked" ] && [ -d "$out" ]; then return; fi
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -f META-INF/MANIFEST.MF)
  done
  if [ -d "$d/res" ]; then
    # aapt 1 cannot read some things AAPT2-era AARs contain:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format=".." name="android:y"/>    (re-declares a framework attr in a styleable) -> no format
    #  "@id/x" used before x is declared       -> "@+id/x"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.unpacked"
}

main_aars=$(tr ':' '\n' < "$T/aars.txt" | sed '/^$/d')
res_args=()
# the project's own R packages: those the code imports, and those it uses unqualified in their own package
pkgs=(no.dravanor.loyaltyapp.components.identity no.dravanor.loyaltyapp.components.offers
      no.dravanor.loyaltyapp.components.articles lib.loyalty.app.modules.offers app.resources
      no.dravanor.loyaltyapp.components.welcome no.dravanor.loyaltyapp.components.referfriend
      no.dravanor.loyaltyapp.components.identity.memberCardQrCode)
for aar in $main_aars; do
  unpack "$aar" "$T/classes"
  d=$AARS/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for aar in $(tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d'); do
  grep -qxF "$aar" <<<"$main_aars" || unpack "$aar" "$T/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
echo "[aapt] $(( ${#res_args[@]} / 2 )) AAR res dirs, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res_args[@]}" \
  -A "$B/src/main/assets" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=no.dravanor.loyaltyapp.varyada
PROPS
