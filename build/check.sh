#!/bin/bash
# Compile check for part of the tree without touching target/ (helpers run it side by side):
#   bash build/check.sh com/selviLix [more roots under src/main/java ...]
# Needs one `mvn -q compile` first (unpacked AARs, class path). Prints kotlinc/javac errors;
# exit 0 when the given roots, stubs/android and R compile.
set -uo pipefail
cd "$(dirname "$0")/.."
[ target/cp.txt -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt >/dev/null
W=$(mktemp -d /tmp/check.XXXX); trap 'rm -rf $W' EXIT
mkdir -p $W/src $W/r $W/out
for r in "$@"; do mkdir -p "$W/src/$(dirname $r)"; cp -r "src/main/java/$r" "$W/src/$r"; done
resdirs=(-S src/main/res); for r in target/aar-res/*/; do resdirs+=(-S "$r"); done
pkgs=$(ls target/aar/*/AndroidManifest.xml | xargs grep -ho 'package="[^"]*"' | cut -d'"' -f2 | grep -v '^com.google.android.play.core$\|^com.github.ivbaranov.mli$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $W/r \
  --extra-packages "com.norbevel.payment:com.selviLix.android:com.android.verismart_kotak:com.cashfree.pg.ui:com.cashfree.pg.api:$pkgs" 2>&1 | grep -i error
rm -rf $W/r/com/example/ivbaranov $W/r/com/google/android/play/core/client
bash build/navigation.sh $W/r
M=~/.m2/repository/org/jetbrains
K=1.7.21
KCP=$M/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar:$M/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar:$M/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$M/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$M/kotlin/kotlin-reflect/$K/kotlin-reflect-$K.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar
CP=target/classes:$(tr : "\n" < target/cp.txt | grep -v "\.aar$\|test-parameter-injector" | paste -sd:)
java -Xmx${CHECK_XMX:-3g} -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 -nowarn \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$M/kotlin/kotlin-android-extensions/$K/kotlin-android-extensions-$K.jar \
  -Xplugin=$M/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar \
  -Xplugin=$M/kotlin/kotlin-serialization/$K/kotlin-serialization-$K.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.norbevel.norbevel \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -cp "$CP" -d $W/out $W/src $W/r stubs/android 2>&1 | grep -E '^(error|exception)|error:' | sed "s#$W/src/#src/main/java/#"
ks=${PIPESTATUS[0]}
[ $ks -eq 0 ] || exit 1
find $W/src $W/r stubs/android -name '*.java' > $W/java.txt
[ -s $W/java.txt ] && javac -nowarn -d $W/out -cp "$W/out:$CP" @$W/java.txt 2>&1 | grep -A2 'error:' | sed "s#$W/src/#src/main/java/#"
exit ${PIPESTATUS[0]}
