#!/usr/bin/env bash
# Starts the program under Robolectric: LiteApplication from the manifest, then the launcher activity
# (MainActivity), and writes target/launch.png. Until the start path is in the build, says what keeps it out.
cd "$(dirname "$0")/.." || exit 1
missing=$(grep -E '^com/ss/android/ugc/live/(LiteApplication|main/MainActivity)\.java$' build-excludes.txt)
if [ -n "$missing" ]; then
  echo "The start path is not in the build yet; these classes keep it from starting (build-excludes.txt):"
  echo "$missing"
  exit 1
fi
exec mvn -q -B test -Dtest=LaunchRun -Dsurefire.failIfNoSpecifiedTests=false
