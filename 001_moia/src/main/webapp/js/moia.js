/*
 * The console pages' one shared script. Plain HTML marks what it does:
 *  <table class="grid" id="g" data-url="…" data-cols="field,field:Label" data-key="idField" data-search="formId"
 *         data-rows="20">  loads the URL (a DataGrid {total, rows}, a list, one object, or a Json whose obj is one of these)
 *         into the table (data-list="key": the list under that key), sending the search form's fields and page/rows
 *         as a datagrid does (nothing while a required search field is empty); a row click selects it.
 *  <form class="act" data-grid="g" data-ids="ids" data-pass="param=field,…" data-out="preId">  posts the form
 *         (multipart when its enctype says so) with the selected rows' keys joined by commas (or data-sep) under
 *         data-ids and the selected rows' fields under data-pass, shows the reply's msg in #msg, the reply in
 *         data-out, reloads grids (ticked rows stay ticked).
 *  <a class="sel" data-grid="g" data-pass="param=field,…" href="…">  opens href with the selected row's fields
 *         (all of them when data-pass is empty), for edit views and sub-pages.
 *  <form data-fill="url">  starts with the fields of the one object that url answers (settings forms).
 * Every form field whose name is in the page's query string starts with that value.
 */
var moia = {
	grids: {},
	ajax: { 'X-Requested-With': 'XMLHttpRequest' },
	selected: function(id) {
		var g = moia.grids[id];
		return g ? g.rows.filter(function(r, i) { return g.table.querySelector('input[data-i="' + i + '"]').checked; }) : [];
	},
	pass: function(spec, rows, params) {
		(spec || '').split(',').filter(String).forEach(function(p) {
			var kv = p.split('=');
			params.append(kv[0], rows.map(function(r) { return r[kv[1] || kv[0]]; }).join(','));
		});
	},
	/** A Json reply {success, msg, obj} stands for its obj. */
	unwrap: function(d) {
		return d && d.success !== undefined && d.obj !== undefined ? d.obj : d;
	},
	text: function(v) {
		return v === null || v === undefined ? '' : typeof v === 'object' ? JSON.stringify(v) : String(v);
	},
	load: function(id, page) {
		var g = moia.grids[id], t = g.table, params = new URLSearchParams();
		g.keep = moia.selected(id).map(function(r) { return moia.text(r[t.dataset.key]); });
		var search = t.dataset.search && document.getElementById(t.dataset.search);
		if (search && !search.checkValidity()) { g.rows = []; g.total = 0; moia.draw(id); return Promise.resolve(); }
		if (search) new FormData(search).forEach(function(v, k) { params.append(k, v); });
		if (t.dataset.rows) { g.page = page || g.page || 1; params.set('page', g.page); params.set('rows', t.dataset.rows); }
		return fetch(t.dataset.url, { method: 'POST', body: params, headers: moia.ajax }).then(function(r) { return r.json(); })
			.then(function(d) {
				d = moia.unwrap(d);
				if (t.dataset.list) d = d && d[t.dataset.list];
				g.rows = Array.isArray(d) ? d : (d && d.rows) || (d ? [d] : []);
				g.total = Array.isArray(d) ? d.length : (d && d.total) || g.rows.length;
				moia.draw(id);
			});
	},
	draw: function(id) {
		var g = moia.grids[id], t = g.table, cols = t.dataset.cols.split(','), html = '<thead><tr><th></th>';
		cols.forEach(function(c) { html += '<th>' + (c.split(':')[1] || c) + '</th>'; });
		html += '</tr></thead><tbody>';
		g.rows.forEach(function(r, i) {
			var key = moia.text(r[t.dataset.key]);
			html += '<tr><td><input type="checkbox" data-i="' + i + '" value="' + key + '"' + (g.keep.indexOf(key) < 0 ? '' : ' checked') + '></td>';
			cols.forEach(function(c) {
				var s = document.createElement('td');
				s.textContent = moia.text(r[c.split(':')[0]]);
				html += s.outerHTML;
			});
			html += '</tr>';
		});
		html += '</tbody>';
		if (t.dataset.rows) {
			var pages = Math.max(1, Math.ceil(g.total / t.dataset.rows));
			html += '<tfoot><tr><td colspan="' + (cols.length + 1) + '">' + g.total + ' rows, page ' + g.page + ' of ' + pages
				+ (g.page > 1 ? ' <a href="#" data-page="' + (g.page - 1) + '">previous</a>' : '')
				+ (g.page < pages ? ' <a href="#" data-page="' + (g.page + 1) + '">next</a>' : '') + '</td></tr></tfoot>';
		}
		t.innerHTML = html;
	},
	show: function(form, reply) {
		var msg = document.getElementById('msg'), d;
		try { d = JSON.parse(reply); } catch (e) { d = reply; }
		if (msg) msg.textContent = d && d.msg !== undefined ? d.msg : moia.text(d);
		if (form.dataset.out) document.getElementById(form.dataset.out).textContent = JSON.stringify(d, null, 1);
	},
	submit: function(form) {
		var ids = form.dataset.grid ? form.dataset.grid.split(',') : [], rows = ids.length ? moia.selected(ids[0]) : [];
		var body = form.enctype === 'multipart/form-data' ? new FormData(form) : new URLSearchParams(new FormData(form));
		if (form.dataset.ids) body.append(form.dataset.ids, rows.map(function(r) { return r[moia.grids[ids[0]].table.dataset.key]; }).join(form.dataset.sep || ','));
		moia.pass(form.dataset.pass, rows, body);
		return fetch(form.action, { method: 'POST', body: body, headers: moia.ajax }).then(function(r) { return r.text(); })
			.then(function(reply) {
				moia.show(form, reply);
				ids.forEach(function(id) { moia.load(id); });
			});
	}
};
document.addEventListener('DOMContentLoaded', function() {
	var query = new URLSearchParams(location.search);
	document.querySelectorAll('form [name]').forEach(function(f) {
		if (query.has(f.name) && f.type !== 'file' && f.type !== 'submit') {
			if (f.type === 'checkbox' || f.type === 'radio') f.checked = f.value === query.get(f.name);
			else f.value = query.get(f.name);
		}
	});
	document.querySelectorAll('form[data-fill]').forEach(function(f) {
		fetch(f.dataset.fill, { method: 'POST', headers: moia.ajax }).then(function(r) { return r.json(); }).then(function(d) {
			d = moia.unwrap(d);
			Object.keys(d || {}).forEach(function(k) {
				if (f.elements[k] && d[k] !== null && typeof d[k] !== 'object') f.elements[k].value = d[k];
			});
		});
	});
	document.querySelectorAll('table.grid').forEach(function(t) {
		moia.grids[t.id] = { table: t, rows: [] };
		t.addEventListener('click', function(e) {
			if (e.target.dataset.page) { e.preventDefault(); moia.load(t.id, +e.target.dataset.page); return; }
			var row = e.target.closest('tbody tr');
			if (row && e.target.type !== 'checkbox') { var c = row.querySelector('input'); c.checked = !c.checked; }
		});
		moia.load(t.id);
		if (t.dataset.search) document.getElementById(t.dataset.search).addEventListener('submit', function(e) {
			e.preventDefault();
			moia.load(t.id, 1);
		});
	});
	document.querySelectorAll('form.act').forEach(function(f) {
		f.addEventListener('submit', function(e) { e.preventDefault(); moia.submit(f); });
	});
	document.querySelectorAll('a.sel').forEach(function(a) {
		a.addEventListener('click', function(e) {
			e.preventDefault();
			var rows = moia.selected(a.dataset.grid), url = new URL(a.href);
			if (rows.length !== 1) { document.getElementById('msg').textContent = 'Select one row'; return; }
			if (a.dataset.pass) moia.pass(a.dataset.pass, rows, url.searchParams);
			else Object.keys(rows[0]).forEach(function(k) {
				if (rows[0][k] !== null && typeof rows[0][k] !== 'object') url.searchParams.set(k, rows[0][k]);
			});
			location.href = url;
		});
	});
});
