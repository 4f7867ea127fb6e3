#!/usr/bin/env bash
# Runs Debian's aapt (aapt1) over the app's res/ and every unpacked AAR's res/.
# Output: target/generated-sources/r/**/R.java (app + every library package),
#         target/aapt/R.txt, target/aapt/resources.ap_ (binary resource apk),
#         target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK_RES=$3
AARS=$TARGET/aars
CLASSES=$TARGET/classes
APP_PKG=com.elrelor.android
MANIFEST=$BASE/src/main/AndroidManifest.xml
OUT=$TARGET/aapt; GEN=$TARGET/generated-sources/r
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# Unzip each AAR once; its classes.jar (and libs/*.jar) go into target/classes, which
# maven-compiler-plugin and surefire always put on the class path.
mkdir -p "$AARS" "$CLASSES"
for aar in "$TARGET"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
    done
    # aapt2-era values that aapt1 rejects:
    #  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    #  <attr format="f" name="android:y"/>     -> <attr name="android:y"/>     ("Attribute android:y has already been defined")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      #  <attr name="android:lStar"/> (core 1.7.0+): the Android 10 framework-res has no android:lStar
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' {} +
      #  layouts that use @id/x before the @+id/x that declares it (aapt2 allows, aapt1 does not)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.stamp"
  fi
done

# Resource precedence: app first, then libraries that sit on top of others, then the rest.
FIRST="material- appcompat-resources- appcompat- "
ordered=()
for p in $FIRST; do for d in "$AARS"/$p[0-9]*/; do [ -d "$d/res" ] && ordered+=("$d"); done; done
for d in "$AARS"/*/; do
  case " ${ordered[*]:-} " in *" $d "*) ;; *) ordered+=("$d");; esac
done

res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "${ordered[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # every library package gets an R class (its classes.jar refers to <pkg>.R even if it has no res)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
# the project's own library packages whose R the code imports
pkgs+=(io.galvafen.library io.galvafen.utils io.galvafen.viewmodel)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT" "$CFG"
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -A "$BASE/src/main/assets" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/command.txt"
"${cmd[@]}" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
# core's classes read R.styleable.ColorStateListItem_android_lStar (dropped above): point it at the
# ColorStateListItem_lStar index, which core reads when android:lStar is absent
grep -rlZ 'int ColorStateListItem_lStar = ' "$GEN" | xargs -0 -r sed -i -E \
  's#^([[:space:]]*public static (final )?int )ColorStateListItem_lStar = ([0-9]+);#&\n\1ColorStateListItem_android_lStar = \3;#' || true
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
