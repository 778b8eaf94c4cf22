#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Maven resolves the AARs
# (type aar, with their whole transitive graph) but puts none of them on a class path; this
# script turns them into what javac, surefire and Robolectric need:
#   1. each AAR of the main (compile/runtime) graph, in Maven's resolution order, is unzipped
#      into $AAR_DIRS/NN-<artifactId>-<version>/ and its classes.jar (and libs/*.jar) into
#      $CLASSES (target/classes), the first entry of both javac's and surefire's class path;
#   2. each AAR that only the tests bring (Robolectric's androidx.test:monitor, ...) has its
#      classes.jar unzipped into $TEST_CLASSES (target/test-classes);
#   3. one run of Debian's aapt (v1):
#      - R.java for the app package and, through --extra-packages, for every main AAR package
#        with resources (R.txt not empty): an AAR's classes.jar refers to its own R class but
#        never ships it; all the R classes get the same final ids from the one merged table;
#      - res: the app's first, then each main AAR's res/ in resolution order; aapt treats the
#        later -S directories as overlays (--auto-add-overlay) and the first definition wins;
#      - compiled resources + manifest + assets packaged as a resource apk (.ap_) for
#        Robolectric's binary resources mode (android_resource_apk in test_config.properties).
# Environment (set in pom.xml): AAPT FRAMEWORK_RES JAR MANIFEST APP_RES APP_ASSETS
#   AARS_MAIN AARS_ALL (files from dependency:build-classpath, ':'-separated paths)
#   AAR_DIRS CLASSES TEST_CLASSES GEN_DIR RESOURCE_APK
#   EXTRA_PACKAGES (space-separated): more packages that get an R of the same table
set -euo pipefail

command -v "$AAPT" >/dev/null || { echo "android-resources.sh: '$AAPT' not found (Debian: apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES not found (Debian: apt-get install android-framework-res)" >&2; exit 1; }

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t main_aars < <(read_list "$AARS_MAIN")
mapfile -t all_aars < <(read_list "$AARS_ALL")

rm -rf "$AAR_DIRS" "$GEN_DIR"
mkdir -p "$AAR_DIRS" "$GEN_DIR" "$CLASSES" "$TEST_CLASSES" "$(dirname "$RESOURCE_APK")"

unzip_into() { (cd "$2" && "$JAR" xf "$1"); }

res_args=(-S "$APP_RES")
pkgs=()
n=0
for aar in "${main_aars[@]}"; do
  n=$((n + 1))
  dir="$AAR_DIRS/$(printf '%02d' "$n")-$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip_into "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip_into "$jar" "$CLASSES"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

for aar in "${all_aars[@]}"; do
  case " ${main_aars[*]} " in *" $aar "*) continue ;; esac
  dir="$AAR_DIRS/test-$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip_into "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip_into "$jar" "$TEST_CLASSES"
  done
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"

pkgs+=(${EXTRA_PACKAGES:-})
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${assets[@]}" \
  "${extra[@]}" \
  -J "$GEN_DIR" \
  -F "$RESOURCE_APK"
