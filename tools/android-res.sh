#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) in each Android module, after dependency:copy-dependencies
# put the module's AARs in target/aars/{main,test}. Needs: apt-get install -y aapt android-framework-res unzip
# $1 target dir; $2 extra R packages of in-tree libraries (colon-separated, may be empty);
# $3 "non-constant" for a library's R (ids read at run time, as Android builds a library), else final ids;
# $4 resource dirs, colon-separated, first wins (the module's own first).
set -euo pipefail
T=${1:-target}; LIBS=${2:-}; IDMODE=${3:-final}; DIRS=${4:-src/main/res}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. unzip each AAR; its classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-scope AARs)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  done
  rm -rf "$out/META-INF"
done

# 2. aapt: the module's res first (first -S wins), then the in-tree libraries' res, then every AAR's res/.
#    An R class is generated for the in-tree libraries and for each AAR whose R.txt is non-empty.
RES=(); IFS=: read -ra D <<< "$DIRS"; for r in "${D[@]}"; do [ -d "$r" ] && RES+=(-S "$r"); done
PKGS=$LIBS
for d in "$T"/aars/main/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
EXTRA=(); [ "$IDMODE" = non-constant ] && EXTRA+=(--non-constant-id)
ASSETS=(); [ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay "${EXTRA[@]}" -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
