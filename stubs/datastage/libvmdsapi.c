/*
 * Stand-in for IBM InfoSphere DataStage's client library libvmdsapi.so (the agent's DataStage API
 * mode and its 2102/2103 listings load it through JNA), with just the functions the agent's
 * nativeapi/ds/DSAPI declares. It runs the DataStage "engine" in $DSHOME (default: the folder above
 * this library's lib/), the same layout as the dsjob stand-in: projects/<project>/ is a project,
 * <job>.sh in it a job, run by sh with its parameters in the environment (a leading $ dropped);
 * <job>.params lists the job's parameters, one "name|type|default|help" a line. Exit 0 = finished OK
 * (status 1), 1 = with warnings (2), other = aborted (3), stopped = 97. Runs, statuses and log events
 * are kept in this process. Structures follow IBM's dsapi.h layout.
 * Built by stubs/datastage/build (gcc -shared -fPIC -pthread).
 */
#define _GNU_SOURCE
#include <dirent.h>
#include <dlfcn.h>
#include <fcntl.h>
#include <libgen.h>
#include <pthread.h>
#include <signal.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

#define DSJE_BADSTATE -2
#define DSJE_BADPARAM -3
#define DSJE_BADTYPE -5
#define DSJE_NOMORE -1001
#define DSJE_BADPROJECT -1002
#define DSJE_OPENFAIL -1004

extern char **environ;

typedef struct _DSPROJECT {
	int dsapiVersionNo; int sessionId; unsigned char valueMark; unsigned char fieldMark;
	char pad[20];
	char name[256];
	char *jobList;
} *DSPROJECT;

typedef struct { int paramType; union { char *pString; char *pEncrypt; int pInt; float pFloat; char *pPath;
	char *pListValue; char *pDate; char *pTime; } paramValue; } DSPARAM;
typedef struct { DSPARAM defaultValue; char *helpText; char *paramPrompt; int paramType; DSPARAM desDefaultValue;
	char *listValues; char *desListValues; int promptAtRun; } DSPARAMINFO;
typedef struct { int infoType; union { int jobStatus; char *jobController; time_t jobStartTime; int jobWaveNumber;
	char *userStatus; char *stageList; char *paramList; char *jobName; int jobControl; int jobPid; time_t jobLastTime;
	char *jobInvocations; int jobInterimStatus; char *jobInvocationId; char *jobDesc; char *stageList2; char *jobElapsed;
	int jobDMIService; int jobMultiInvokable; char *jobFullDesc; } info; } DSJOBINFO;
typedef struct { int infoType; union { char *jobList; char *projectName; char *hostName; char *installTag;
	char *tcpPort; } info; } DSPROJECTINFO;
typedef struct { int eventId; time_t timestamp; int type; char *message; } DSLOGEVENT;
typedef struct { int eventId; time_t timestamp; int type; char *username; char *fullMessage; } DSLOGDETAIL;

struct event { int id; time_t time; int type; char *message; char *full; };

struct run {                      /* one job (or job invocation) of a project, shared by its handles */
	struct run *next;
	char name[256], design[1400], out[64];
	int status; pid_t pid; int stopped; time_t start, last;
	struct event *events; int nevents;
};

struct param { char name[256], value[1024], deflt[1024], help[512]; int ptype, set; };

typedef struct _DSJOB {
	DSPROJECT hProject; char *serverJobHandle; char *logData; int logDataLen; int logDataPsn;
	char pad[32];             /* the agent's Java mapping embeds hProject, so it sees 40 bytes */
	struct run *run;
	char paramList[4096];
	struct param *params; int nparams;
	int cursor, evType, max, found; time_t from, to;
} *DSJOB;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t ended = PTHREAD_COND_INITIALIZER;
static struct run *runs;
static __thread int lastError;
static char projectList[8192];

static int fail(int code) { lastError = code; return code; }

static const char *home(void) {
	static char path[1024];
	if (getenv("DSHOME")) return getenv("DSHOME");
	if (!path[0]) {
		Dl_info info; char lib[1024];
		dladdr((void *) home, &info);
		snprintf(lib, sizeof lib, "%s", info.dli_fname);
		snprintf(path, sizeof path, "%s", dirname(dirname(lib)));
	}
	return path;
}

static void add_event(struct run *r, int type, const char *msg, const char *full) {
	struct event *e;
	r->events = realloc(r->events, (r->nevents + 1) * sizeof *r->events);
	e = &r->events[r->nevents++];
	e->id = r->nevents; e->time = r->last = time(NULL); e->type = type;
	e->message = strdup(msg);
	e->full = full ? (char *) full : NULL;
}

/* ---- projects ---- */

static int cmp(const void *a, const void *b) { return strcmp(*(char **) a, *(char **) b); }

/* NUL-separated names, double-NUL ended: sub-folders (dirs) or <job>.sh files of a folder */
static void list(const char *dir, int dirs, char *buf, size_t size) {
	char *names[512]; int n = 0, i; size_t pos = 0; struct dirent *d; DIR *dp = opendir(dir);
	while (dp && (d = readdir(dp)) && n < 512) {
		char path[2048]; struct stat st; size_t len = strlen(d->d_name);
		snprintf(path, sizeof path, "%s/%s", dir, d->d_name);
		if (d->d_name[0] == '.' || stat(path, &st)) continue;
		if (dirs && S_ISDIR(st.st_mode)) names[n++] = strdup(d->d_name);
		if (!dirs && len > 3 && !strcmp(d->d_name + len - 3, ".sh")) names[n++] = strndup(d->d_name, len - 3);
	}
	if (dp) closedir(dp);
	qsort(names, n, sizeof *names, cmp);
	for (i = 0; i < n; i++) {
		if (pos + strlen(names[i]) + 2 < size) { strcpy(buf + pos, names[i]); pos += strlen(names[i]) + 1; }
		free(names[i]);
	}
	buf[pos] = buf[pos + 1] = 0;
}

char *DSGetProjectList(void) {
	char dir[1100];
	snprintf(dir, sizeof dir, "%s/projects", home());
	list(dir, 1, projectList, sizeof projectList - 1);
	return projectList;
}

DSPROJECT DSOpenProjectEx(int version, const char *name) {
	char dir[1400]; struct stat st; DSPROJECT p;
	snprintf(dir, sizeof dir, "%s/projects/%s", home(), name ? name : "");
	if (!name || !*name || strchr(name, '/') || stat(dir, &st) || !S_ISDIR(st.st_mode)) { fail(DSJE_BADPROJECT); return NULL; }
	p = calloc(1, sizeof *p);
	p->dsapiVersionNo = version; p->valueMark = 0xfd; p->fieldMark = 0xfe;
	snprintf(p->name, sizeof p->name, "%s", name);
	return p;
}

DSPROJECT DSOpenProject(const char *name) { return DSOpenProjectEx(1, name); }

int DSCloseProject(DSPROJECT p) { if (p) { free(p->jobList); free(p); } return 0; }

int DSGetProjectInfo(DSPROJECT p, int type, DSPROJECTINFO *info) {
	char dir[1400];
	info->infoType = type;
	if (type == 1) {
		if (!p->jobList) p->jobList = malloc(16384);
		snprintf(dir, sizeof dir, "%s/projects/%s", home(), p->name);
		list(dir, 0, p->jobList, 16383);
		info->info.jobList = p->jobList;
	} else if (type == 2) {
		info->info.projectName = p->name;
	} else return fail(DSJE_BADTYPE);
	return 0;
}

/* ---- jobs ---- */

static void read_params(DSJOB j) {
	char path[2048], line[2400]; FILE *f; size_t pos = 0;
	snprintf(path, sizeof path, "%.*s.params", (int) strlen(j->run->design) - 3, j->run->design);
	if ((f = fopen(path, "r"))) {
		while (fgets(line, sizeof line, f)) {
			struct param *p; char *rest = line, *name, *type, *deflt, *help;
			line[strcspn(line, "\r\n")] = 0;
			name = strsep(&rest, "|"); type = strsep(&rest, "|"); deflt = strsep(&rest, "|"); help = rest;
			if (!*name || !type) continue;
			j->params = realloc(j->params, (j->nparams + 1) * sizeof *j->params);
			p = memset(&j->params[j->nparams++], 0, sizeof *p);
			snprintf(p->name, sizeof p->name, "%s", name);
			p->ptype = atoi(type);
			snprintf(p->deflt, sizeof p->deflt, "%s", deflt ? deflt : "");
			snprintf(p->help, sizeof p->help, "%s", help ? help : "");
			if (pos + strlen(name) + 2 < sizeof j->paramList) { strcpy(j->paramList + pos, name); pos += strlen(name) + 1; }
		}
		fclose(f);
	}
	j->paramList[pos] = j->paramList[pos + 1] = 0;
}

static DSJOB open_job(DSPROJECT p, const char *name) {
	char design[1400], base[256]; struct stat st; struct run *r; DSJOB j;
	if (!p || !name) { fail(DSJE_OPENFAIL); return NULL; }
	snprintf(base, sizeof base, "%s", name);
	if (strchr(base, '.')) *strchr(base, '.') = 0;    /* J.<invocation> runs J */
	snprintf(design, sizeof design, "%s/projects/%s/%s.sh", home(), p->name, base);
	if (strchr(name, '/') || stat(design, &st)) { fail(DSJE_OPENFAIL); return NULL; }
	pthread_mutex_lock(&lock);
	for (r = runs; r; r = r->next)
		if (!strcmp(r->design, design) && !strcmp(r->name, name)) break;
	if (!r) {
		r = calloc(1, sizeof *r);
		snprintf(r->name, sizeof r->name, "%s", name);
		snprintf(r->design, sizeof r->design, "%s", design);
		r->status = 99;
		r->next = runs; runs = r;
	}
	pthread_mutex_unlock(&lock);
	j = calloc(1, sizeof *j);
	j->hProject = p; j->run = r;
	read_params(j);
	return j;
}

DSJOB DSOpenJob(DSPROJECT p, const char *name) { return open_job(p, name); }

int DSCloseJob(DSJOB j) { if (j) { free(j->params); free(j); } return 0; }
int DSLockJob(DSJOB j) { return 0; }
int DSUnlockJob(DSJOB j) { return 0; }
int DSSetGenerateOpMetaData(DSJOB j, int v) { return 0; }
int DSSetDisableProjectHandler(DSJOB j, int v) { return 0; }
int DSSetDisableJobHandler(DSJOB j, int v) { return 0; }
int DSSetJobLimit(DSJOB j, int type, int limit) { return 0; }
int DSGetLastError(void) { return lastError; }

static struct param *find_param(DSJOB j, const char *name) {
	int i;
	for (i = 0; name && i < j->nparams; i++)
		if (!strcmp(j->params[i].name, name)) return &j->params[i];
	return NULL;
}

int DSGetParamInfo(DSJOB j, const char *name, DSPARAMINFO *info) {
	struct param *p = find_param(j, name);
	if (!p) return fail(DSJE_BADPARAM);
	memset(info, 0, sizeof *info);
	info->paramType = info->defaultValue.paramType = info->desDefaultValue.paramType = p->ptype;
	if (p->ptype == 2) info->defaultValue.paramValue.pInt = info->desDefaultValue.paramValue.pInt = atoi(p->deflt);
	else if (p->ptype == 3) info->defaultValue.paramValue.pFloat = info->desDefaultValue.paramValue.pFloat = atof(p->deflt);
	else info->defaultValue.paramValue.pString = info->desDefaultValue.paramValue.pString = p->deflt;
	info->helpText = p->help; info->paramPrompt = p->name;
	info->listValues = info->desListValues = "";
	return 0;
}

int DSSetParam(DSJOB j, const char *name, DSPARAM *v) {
	struct param *p = find_param(j, name);
	if (!p) return fail(DSJE_BADPARAM);
	if (v->paramType == 2) snprintf(p->value, sizeof p->value, "%d", v->paramValue.pInt);
	else if (v->paramType == 3) snprintf(p->value, sizeof p->value, "%g", v->paramValue.pFloat);
	else snprintf(p->value, sizeof p->value, "%s", v->paramValue.pString ? v->paramValue.pString : "");
	p->set = 1;
	return 0;
}

int DSGetJobInfo(DSJOB j, int type, DSJOBINFO *info) {
	struct run *r = j->run;
	pthread_mutex_lock(&lock);
	info->infoType = type;
	switch (type) {
	case 1: info->info.jobStatus = r->status; break;
	case 2: info->info.jobName = r->name; break;
	case 4: info->info.jobStartTime = r->start; break;
	case 6: info->info.paramList = j->paramList; break;
	case 10: info->info.jobPid = r->pid; break;
	case 11: info->info.jobLastTime = r->last; break;
	case 21: info->info.jobMultiInvokable = 0; break;
	default: pthread_mutex_unlock(&lock); return fail(DSJE_BADTYPE);
	}
	pthread_mutex_unlock(&lock);
	return 0;
}

/* waits for a run's process, then turns its output into log events and sets its status */
static void *reap(void *arg) {
	struct run *r = arg; int st, rc; FILE *f; char line[4096], *full = NULL, first[4096] = ""; size_t len = 0, n = 0;
	waitpid(r->pid, &st, 0);
	rc = WIFEXITED(st) ? WEXITSTATUS(st) : 128 + WTERMSIG(st);
	if ((f = fopen(r->out, "r"))) {
		while (fgets(line, sizeof line, f)) {
			size_t l;
			line[strcspn(line, "\n")] = 0;
			l = strlen(line);
			if (!n++) snprintf(first, sizeof first, "%s", line);
			full = realloc(full, len + l + 2);
			memcpy(full + len, line, l + 1); len += l + 1;
		}
		fclose(f);
		unlink(r->out);
	}
	pthread_mutex_lock(&lock);
	if (n) {
		full = realloc(full, len + 1); full[len] = 0;     /* NUL-separated lines, double-NUL ended */
		if (n > 1) strcat(first, " ...");
		add_event(r, 1, first, full);
	}
	if (r->stopped) { r->status = 97; add_event(r, 2, "Job was stopped.", NULL); }
	else if (rc == 0) r->status = 1;
	else if (rc == 1) r->status = 2;
	else { r->status = 3; snprintf(line, sizeof line, "Job aborted (exit %d).", rc); add_event(r, 3, line, NULL); }
	snprintf(line, sizeof line, "Finished Job %s.", r->name);
	add_event(r, 5, line, NULL);
	pthread_cond_broadcast(&ended);
	pthread_mutex_unlock(&lock);
	return NULL;
}

int DSRunJob(DSJOB j, int mode) {
	struct run *r = j->run; char line[600], *argv[] = { "sh", r->design, NULL }, **env; int i, n = 0, fd;
	posix_spawn_file_actions_t fa; posix_spawnattr_t attr; pthread_t t;
	pthread_mutex_lock(&lock);
	if (r->status == 0 || (mode == 1 && (r->status == 3 || r->status == 96))) { pthread_mutex_unlock(&lock); return fail(DSJE_BADSTATE); }
	if (mode == 2) {
		r->status = 21;
		snprintf(line, sizeof line, "Job %s has been reset.", r->name);
		add_event(r, 6, line, NULL);
		pthread_mutex_unlock(&lock);
		return 0;
	}
	for (env = environ; *env; env++) n++;
	env = calloc(n + j->nparams + 1, sizeof *env);
	memcpy(env, environ, n * sizeof *env);
	for (i = 0; i < j->nparams; i++) {
		struct param *p = &j->params[i];
		if (asprintf(&env[n++], "%s=%s", p->name + (p->name[0] == '$'), p->set ? p->value : p->deflt) < 0) break;
	}
	snprintf(r->out, sizeof r->out, "/tmp/vmdsapi-XXXXXX");
	fd = mkstemp(r->out); close(fd);
	posix_spawn_file_actions_init(&fa);
	posix_spawn_file_actions_addopen(&fa, 1, r->out, O_WRONLY | O_TRUNC, 0600);
	posix_spawn_file_actions_adddup2(&fa, 1, 2);
	posix_spawnattr_init(&attr);
	posix_spawnattr_setflags(&attr, POSIX_SPAWN_SETPGROUP);
	posix_spawnattr_setpgroup(&attr, 0);
	r->start = time(NULL); r->stopped = 0;
	snprintf(line, sizeof line, "Starting Job %s.", r->name);
	add_event(r, 5, line, NULL);
	if (posix_spawn(&r->pid, "/bin/sh", &fa, &attr, argv, env)) {
		r->status = 3;
		add_event(r, 3, "Job could not be started.", NULL);
	} else {
		r->status = 0;
		pthread_create(&t, NULL, reap, r);
		pthread_detach(t);
	}
	posix_spawn_file_actions_destroy(&fa);
	posix_spawnattr_destroy(&attr);
	pthread_mutex_unlock(&lock);
	return 0;
}

int DSStopJob(DSJOB j) {
	struct run *r = j->run;
	pthread_mutex_lock(&lock);
	if (r->status != 0) { pthread_mutex_unlock(&lock); return fail(DSJE_BADSTATE); }
	r->stopped = 1;
	kill(-r->pid, SIGTERM);
	pthread_mutex_unlock(&lock);
	return 0;
}

int DSWaitForJob(DSJOB j) {
	pthread_mutex_lock(&lock);
	while (j->run->status == 0) pthread_cond_wait(&ended, &lock);
	pthread_mutex_unlock(&lock);
	return 0;
}

/* ---- log ---- */

static int next_entry(DSJOB j, DSLOGEVENT *e) {
	struct run *r = j->run;
	pthread_mutex_lock(&lock);
	for (; j->cursor < r->nevents && j->found < j->max; j->cursor++) {
		struct event *ev = &r->events[j->cursor];
		if ((j->evType != 99 && ev->type != j->evType) || (j->from && ev->time < j->from) || (j->to && ev->time > j->to)) continue;
		e->eventId = ev->id; e->timestamp = ev->time; e->type = ev->type; e->message = ev->message;
		j->cursor++; j->found++;
		pthread_mutex_unlock(&lock);
		return 0;
	}
	pthread_mutex_unlock(&lock);
	return fail(DSJE_NOMORE);
}

int DSFindFirstLogEntry(DSJOB j, int type, time_t from, time_t to, int max, DSLOGEVENT *e) {
	j->cursor = 0; j->found = 0; j->evType = type; j->from = from; j->to = to; j->max = max > 0 ? max : 100;
	return next_entry(j, e);
}

int DSFindNextLogEntry(DSJOB j, DSLOGEVENT *e) { return next_entry(j, e); }

int DSGetLogEntry(DSJOB j, int id, DSLOGDETAIL *d) {
	struct run *r = j->run;
	pthread_mutex_lock(&lock);
	if (id < 1 || id > r->nevents) { pthread_mutex_unlock(&lock); return fail(DSJE_NOMORE); }
	d->eventId = id; d->timestamp = r->events[id - 1].time; d->type = r->events[id - 1].type;
	d->username = getenv("USER") ? getenv("USER") : "dsadm";
	if (!r->events[id - 1].full) {   /* one line: message, then the closing NUL */
		size_t l = strlen(r->events[id - 1].message);
		r->events[id - 1].full = calloc(l + 2, 1);
		memcpy(r->events[id - 1].full, r->events[id - 1].message, l);
	}
	d->fullMessage = r->events[id - 1].full;
	pthread_mutex_unlock(&lock);
	return 0;
}
