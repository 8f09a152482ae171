#!/bin/bash
# Builds without Gradle and runs the test under Robolectric.
set -e
T=target C=target/node_modules/@capacitor/android/capacitor/src/main A=com.cytanex.saludconsultorio
P=com.getcapacitor.android J=src/test/resources
npm i -s --prefix $T @capacitor/android@6.2.1
(echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
 androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar \
 org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>') >$T/pom.xml
mvn -q -f $T dependency:copy-dependencies -DoutputDirectory=.
for a in $T/*.aar $C src/main; do
  d=${a%.aar}
  [ -d $d ] || unzip -q $a -d $d
  [ -d $d/res ] && { aapt2 compile --dir $d/res -o $T/$#.zip; set -- $@ -R $T/$#.zip; }
  J=$J:$d/classes.jar P=$P$(sed -n 's/.*package="\([^"]*\).*/:\1/p' $d/AndroidManifest.xml)
done
awk -F'[ ;]+' '/class/{t=$6}/int/{n=$5;t=="style"&&gsub(/_/,".",n);print"'$A':"t"/"n" = "$7}' src/main/java/*/*/*/R.java >$T/ids
aapt2 link -I $T/android-all-*.jar --manifest src/main/AndroidManifest.xml $@ --auto-add-overlay --java $T/gen \
 --extra-packages $P -A src/main/assets -A $C/assets -o $T/app.apk --stable-ids $T/ids
rm $T/gen/${A//.//}/R.java
javac -d $T/cls -cp $J:$T/* $(find src $C/java $T/gen -name '*.java')
java -cp $T/cls:$J:$T/* org.junit.runner.JUnitCore $A.MainActivityTest
