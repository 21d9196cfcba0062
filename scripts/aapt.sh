#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = project basedir, $2 = build dir (target), $3 = the app's R package,
#   $4 = other source packages that read an R of their own (':'-separated)
# Input : target/aars.txt  (every AAR of the build, direct + transitive, written by
#         maven-dependency-plugin:build-classpath with includeTypes=aar, ':'-separated)
# Output: target/classes/**               classes.jar (+ libs/*.jar) of every AAR, unzipped
#         target/aar/<name>/               each AAR unzipped (res/ is read from there)
#         target/generated-sources/r/**    R.java for the app package + every AAR package
#         target/resources.ap_             binary resource package (resources.arsc + compiled xml)
#         target/merged-assets/            assets of the app + every AAR (packed into the .ap_)
#         target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
BASE=$1; T=$2; RPKG=$3; OWN=${4:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml

# Resources in AARs (and maybe the app's) are written for aapt2; rewrite the few forms that
# old aapt1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="float" name="android:x"/> -> <attr name="android:x"/>   (a framework attr cannot
#                                             be redefined; aapt1 takes the format as a definition)
#  "@id/x" in layouts etc.                 -> "@+id/x"  (aapt2 allows forward references to ids
#                                             declared later in the file, aapt1 does not)
aapt1_compat() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

rm -rf "$T/aar" "$T/res-app" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/merged-assets" \
         "$T/test-classes/com/android/tools"

# the app's res is linked from a normalized copy (first -S wins on conflicts: app first)
cp -r "$BASE/src/main/res" "$T/res-app"
aapt1_compat "$T/res-app"
res_args=(-S "$T/res-app")
pkgs=()
[ -n "$OWN" ] && IFS=: read -r -a pkgs <<< "$OWN"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/merged-assets/"
[ -d "$BASE/stubs/src/main/assets" ] && cp -r "$BASE/stubs/src/main/assets/." "$T/merged-assets/"

IFS=: read -r -a aars < "$T/aars.txt" || true   # the file has no final newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$T/aar/$name"
  unzip -q -o "$aar" -d "$d"
  # classes of the AAR (and jars it embeds) go straight into target/classes, which is on the
  # compile class path of kotlinc and javac, on the test class path and on Robolectric's.
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt1_compat "$d/res"
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
  # the library's code reads <its package>.R at run time (R is not in classes.jar):
  # have aapt write one, with the final merged ids, for each AAR that has symbols.
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$RPKG" ] && pkgs+=("$p")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  --custom-package "$RPKG" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$RPKG
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $RPKG + ${#pkgs[@]} library packages"
