// Scripts in js/lib/ are shared by the site scripts, which load them by the name "lib/<file>".
