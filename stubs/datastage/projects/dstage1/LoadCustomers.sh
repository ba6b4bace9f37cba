# Example DataStage job of the stand-in engine (project dstage1): its parameters arrive as environment variables.
echo "loading customers of $RUN_DATE with ${APT_CONFIG_FILE:-the default configuration}"
sleep "${RUN_SECONDS:-1}"
echo "42 rows loaded"
